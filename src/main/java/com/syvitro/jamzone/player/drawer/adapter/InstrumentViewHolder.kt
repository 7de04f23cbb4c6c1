/*
 * Shows one instrument as a radio button whose checked and selected states both follow
 * item.selected, and sends taps on the whole row to the callback.
 */
package com.syvitro.jamzone.player.drawer.adapter

import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.ItemInstrumentBinding

class InstrumentViewHolder(val binding: ItemInstrumentBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InstrumentItem, onClickListener: (instrument: InstrumentItem) -> Unit) {
        binding.rbInstrument.text = item.name
        binding.rbInstrument.isChecked = item.selected
        binding.rbInstrument.isSelected = item.selected

        // The lambda captures the item bound here, so each rebind replaces it.
        binding.root.setOnClickListener { onClickListener(item) }
    }
}
