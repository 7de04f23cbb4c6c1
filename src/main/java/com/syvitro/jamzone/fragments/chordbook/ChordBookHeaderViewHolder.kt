package com.syvitro.jamzone.fragments.chordbook

import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.ItemChordBookHeaderBinding

/**
 * Holds the header row of the chord book (the edit-mode text).
 */
class ChordBookHeaderViewHolder(val binding: ItemChordBookHeaderBinding) : RecyclerView.ViewHolder(binding.root)
