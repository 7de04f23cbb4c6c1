/*
 * Binds one Filter to a checkable root view and reports toggles made by the user. The setter
 * detaches the change listener before setting isChecked, so refreshing the row does not fire its
 * own callback.
 */
package com.syvitro.jamzone.fragments.discover.filter

import com.syvitro.jamzone.databinding.SongFilterItemBinding
import com.syvitro.jamzone.model.Filter
import com.syvitro.jamzone.service.analytics.ExploreFilterChange

import org.greenrobot.eventbus.EventBus

class FilterViewHolder(val itemBinding: SongFilterItemBinding, val eventBus: EventBus, val listener: (Filter) -> Any) : MyHolder(itemBinding.root) {
    var filter: Filter? = null
        set(value) {
            field = value
            itemBinding.root.text = field?.name ?: ""
            itemBinding.root.setOnCheckedChangeListener(null)
            itemBinding.root.isChecked = field?.selected ?: false
            itemBinding.root.setOnCheckedChangeListener { _, isChecked ->
                if (field == null || field!!.selected != isChecked) {
                    filter?.selected = isChecked
                    filter?.let { listener(it) }
                }
                filter?.let { eventBus.post(ExploreFilterChange(it.category, it.id)) }
            }
        }
}
