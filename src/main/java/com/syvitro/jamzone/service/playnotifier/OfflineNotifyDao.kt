/*
 * Persists play records in an ObjectBox box. create saves a record stamped with the current begin
 * time, and updatePlay stamps end and saves it again. getPendingNotify returns only records whose
 * end is set, which delete can then remove.
 */
package com.syvitro.jamzone.service.playnotifier

import com.syvitro.jamzone.model.OfflineNotify
import com.syvitro.jamzone.model.OfflineNotify_
import io.objectbox.Box
import java.util.Date

class OfflineNotifyDao(private val offlineNotifyBox: Box<OfflineNotify>) {

    fun create(id: Long): OfflineNotify {
        val notify = OfflineNotify(
            id, begin = Date()
        )
        offlineNotifyBox.put(notify)
        return notify
    }

    fun getPendingNotify(): Collection<OfflineNotify> {
        return offlineNotifyBox
            .query()
            .notNull(OfflineNotify_.end)
            .build()
            .find()
    }

    fun delete(values: Collection<OfflineNotify>) {
        offlineNotifyBox.remove(values)
    }

    /**
     * Mutates the passed object before saving it, so the caller's instance also carries the new
     * end time.
     */
    fun updatePlay(notify: OfflineNotify) {
        notify.end = Date()
        offlineNotifyBox.put(notify)
    }
}
