package com.syvitro.jamzone.fragments.chordbook

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sealed: the guitar and piano holders are the only subclasses, so a when over them can be
 * exhaustive.
 */
sealed class ChordBookViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
