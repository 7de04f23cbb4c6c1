/*
 * Stores play records in an ObjectBox box: create saves one with the current time as its begin,
 * updatePlay stamps its end, getPendingNotify returns only records whose end is set, and delete
 * removes records once sent.
 */
package com.syvitro.jamzone.service

import io.objectbox.Box
import io.objectbox.BoxStore
import java.util.Date

internal class OfflineNotifyDao(boxStore: BoxStore) {
    val box: Box<OfflineNotify> = boxStore.boxFor(
        OfflineNotify::class.java
    )

    fun create(id: Long): OfflineNotify {
        val notify = OfflineNotify(songId = id, begin = Date())
        box.put(notify)
        return notify
    }

    fun getPendingNotify(): Collection<OfflineNotify> {
        return box.query()
            .notNull(OfflineNotify_.end)
            .build()
            .find()
    }

    fun delete(values: Collection<OfflineNotify>) {
        box.remove(values)
    }

    fun updatePlay(notify: OfflineNotify) {
        notify.end = Date()
        box.put(notify)
    }
}
