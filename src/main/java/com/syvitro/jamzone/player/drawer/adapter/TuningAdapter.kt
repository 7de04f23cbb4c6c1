/*
 * Supplies a RecyclerView with tuning rows, each inflated from ItemTuningBinding; taps report only
 * the tuning id, not the whole item.
 */
package com.syvitro.jamzone.player.drawer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.ItemTuningBinding

class TuningAdapter : RecyclerView.Adapter<TuningViewHolder>() {

    var items = emptyList<TuningItem>()
        set(value) {
            // Reassigning refreshes all rows, so a selection change must come as a new list to
            // appear.
            field = value
            notifyDataSetChanged()
        }

    /**
     * The value is passed at bind time, so rows bound earlier keep the old callback.
     */
    var onClickListener: ((id: Int) -> Unit) = { }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuningViewHolder {
        val binding = ItemTuningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TuningViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TuningViewHolder, position: Int) {
        holder.bind(items[position], onClickListener)
    }
}
