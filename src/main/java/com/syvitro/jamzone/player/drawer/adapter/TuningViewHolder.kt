/*
 * Shows a tuning's name and value, marks its radio group by the selected flag, and sends the
 * tuning id when the row is tapped.
 */
package com.syvitro.jamzone.player.drawer.adapter

import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ItemTuningBinding

class TuningViewHolder(val binding: ItemTuningBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tuning: TuningItem, onClickListener: (id: Int) -> Unit) {
        binding.txvTuningName.text = tuning.name
        binding.txvTuningValue.text = tuning.value
        if (tuning.selected)
            binding.rgTuning.check(R.id.rb_tuning_name)
        else
            binding.rgTuning.clearCheck()

        binding.root.setOnClickListener { onClickListener(tuning.id) }
    }
}
