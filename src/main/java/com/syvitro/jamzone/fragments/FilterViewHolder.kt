/*
 * Binds a Filter to a checkable row and keeps its selected flag in step with user toggles.
 */
package com.syvitro.jamzone.fragments

import com.syvitro.jamzone.databinding.SongFilterItemBinding
import com.syvitro.jamzone.model.Filter
import com.syvitro.jamzone.service.ExploreFilterChange
import org.greenrobot.eventbus.EventBus

internal class FilterViewHolder(
    val itemBinding: SongFilterItemBinding,
    val eventBus: EventBus,
    val listener: (Filter) -> Any
) : MyHolder(itemBinding.root) {

    var filter: Filter? = null
        set(value) {
            field = value
            itemBinding.root.apply {
                text = value?.name ?: ""
                // Detaching first keeps the programmatic isChecked below from firing the old
                // callback, which matters when a recycled row gets a new filter.
                setOnCheckedChangeListener(null)
                isChecked = value?.selected ?: false
                setOnCheckedChangeListener { _, isChecked ->
                    if (filter?.selected != isChecked) {
                        filter?.selected = isChecked
                        filter?.let { listener(it) }
                    }
                    // Posted on every check change, even when selected already matched and the
                    // listener was skipped.
                    filter?.let { eventBus.post(ExploreFilterChange(it.category, it.id)) }
                }
            }
        }
}
