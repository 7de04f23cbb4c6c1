/*
 * Supplies a RecyclerView with instrument rows: each holder is inflated from ItemInstrumentBinding
 * and is then bound to the item at its position, along with the current click callback.
 */
package com.syvitro.jamzone.player.drawer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.ItemInstrumentBinding

class InstrumentAdapter(): RecyclerView.Adapter<InstrumentViewHolder>() {

    var items = emptyList<InstrumentItem>()
        set(value) {
            // Any new list redraws every row without diffing; flipping an item's selected flag in
            // place shows nothing until the list is reassigned.
            field = value
            notifyDataSetChanged()
        }

    var onClickListener: ((instrument: InstrumentItem) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentViewHolder {
        val binding = ItemInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstrumentViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int) = holder.bind(items[position], onClickListener)
}
