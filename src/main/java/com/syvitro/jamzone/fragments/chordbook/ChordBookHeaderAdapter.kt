/*
 * Single-row RecyclerView adapter that shows a header text; assigning the text rebinds that one
 * row so the label updates in place.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.ItemChordBookHeaderBinding

class ChordBookHeaderAdapter : RecyclerView.Adapter<ChordBookHeaderViewHolder>() {
    var text: CharSequence? = null
        set(value) {
            field = value
            // Row 0 is the only row because getItemCount is fixed at 1; without this call the new
            // text would not show until the row is rebound.
            notifyItemChanged(0)
        }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChordBookHeaderViewHolder {
        // Inflated without a parent view, so layout params declared on the XML root are not
        // applied to the row.
        val binding = ItemChordBookHeaderBinding.inflate(LayoutInflater.from(parent.context))
        return ChordBookHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChordBookHeaderViewHolder, position: Int) {
        holder.binding.txvEditMode.text = text
    }
}
