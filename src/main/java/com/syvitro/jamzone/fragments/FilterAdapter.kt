/*
 * Lists filters in a RecyclerView, mixing Int entries shown as separator rows with Filter entries
 * shown as checkable filter rows. The entry's type picks the view type, which picks the holder,
 * and binding hands the entry to that holder. Each filter row gets the event bus and a forwarder
 * to the adapter's listener.
 */
package com.syvitro.jamzone.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.SongFilterItemBinding
import com.syvitro.jamzone.databinding.SongFilterSeparatorBinding
import com.syvitro.jamzone.model.Filter
import org.greenrobot.eventbus.EventBus

class FilterAdapter(
    val context: Context,
    val eventBus: EventBus,
    val listener: (Filter) -> Any
) : RecyclerView.Adapter<MyHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so callers must trigger a refresh
     * themselves.
     */
    var filters: List<Any> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return when (filters[position]) {
            is Int -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return when (viewType) {
            1 -> {
                SeparatorViewHolder(SongFilterSeparatorBinding.inflate(LayoutInflater.from(context)))
            }

            else -> {
                FilterViewHolder(
                    SongFilterItemBinding.inflate(LayoutInflater.from(context)),
                    eventBus
                ) { f -> listener(f) }
            }
        }
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // An entry that is neither Int nor Filter gets a FilterViewHolder but is left unbound.
        when (val o = filters[position]) {
            is Int -> (holder as SeparatorViewHolder).setTitle(o)
            is Filter -> (holder as FilterViewHolder).filter = o
        }
    }
}
