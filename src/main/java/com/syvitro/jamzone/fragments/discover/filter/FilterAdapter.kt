/*
 * Shows a mixed list in a RecyclerView. Int entries become separator rows showing a title, and
 * other entries become filter rows. getItemViewType gives Int entries type 1 and everything else
 * type 2. onCreateViewHolder builds the matching holder, and onBindViewHolder casts to that
 * holder, so the type check and the casts must stay in step.
 */
package com.syvitro.jamzone.fragments.discover.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syvitro.jamzone.databinding.SongFilterItemBinding
import com.syvitro.jamzone.databinding.SongFilterSeparatorBinding
import com.syvitro.jamzone.fragments.SeparatorViewHolder
import com.syvitro.jamzone.model.Filter

import org.greenrobot.eventbus.EventBus

class FilterAdapter(val context: Context, val eventBus: EventBus, val listener: (Filter) -> Any): RecyclerView.Adapter<MyHolder>() {

    // Int items are category title resources, Filter items are selectable filters
    var filters =  listOf<Any>()

    override fun getItemViewType(position: Int): Int {
        // Any non-Int entry gets type 2. An entry that is neither Int nor Filter therefore gets a
        // filter row that onBindViewHolder never fills.
        return if (filters[position] is Int) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return if (viewType == 1) {
            SeparatorViewHolder(SongFilterSeparatorBinding.inflate(LayoutInflater.from(context)))
        } else {
            // Each filter row forwards its toggles to the adapter's listener.
            FilterViewHolder(SongFilterItemBinding.inflate(LayoutInflater.from(context)), eventBus) {listener(it)}
        }
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = filters[position]
        if (item is Int) {
            (holder as SeparatorViewHolder).setTitle(item)
        } else if (item is Filter) {
            (holder as FilterViewHolder).filter = item
        }
    }

}
