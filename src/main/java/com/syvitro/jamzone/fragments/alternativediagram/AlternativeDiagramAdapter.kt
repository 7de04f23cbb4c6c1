/*
 * Shows guitar chord diagram positions in a RecyclerView, one inflated item binding per entry, and
 * reports taps by list position. Replacing chords redraws every row, and the click listener is
 * read only when a row is tapped, so it can be set before or after the rows are bound.
 */
package com.syvitro.jamzone.fragments.alternativediagram

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.ItemAlternativeDiagramGuitarBinding
import unnamed.GuitarChordDiagramPosition

class AlternativeDiagramAdapter : RecyclerView.Adapter<AlternativeDiagramViewHolder>() {

    /**
     * Listener for when a diagram is clicked
     */
    var onDiagramClickListener: ((position: Int) -> Unit)? = null

    var chords: List<GuitarChordDiagramPosition> = emptyList()
        set(value) {
            field = value
            // A full refresh means every visible row is bound again, so no row keeps a diagram
            // from the old list.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlternativeDiagramViewHolder = AlternativeDiagramViewHolder(
        ItemAlternativeDiagramGuitarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = chords.size

    /**
     * The index passed to onDiagramClickListener is the position in alternateDiagrams.
     */
    override fun onBindViewHolder(holder: AlternativeDiagramViewHolder, position: Int) =
        holder.bind(chords.elementAt(position)).run {
            // This lambda captures the position from bind time, which stays valid because any
            // change to chords rebinds all rows.
            holder.binding.root.setOnClickListener {
                onDiagramClickListener?.invoke(position)
            }
            Unit
        }
}
