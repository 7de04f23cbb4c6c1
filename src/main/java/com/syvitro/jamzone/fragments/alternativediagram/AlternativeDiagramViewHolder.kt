package com.syvitro.jamzone.fragments.alternativediagram

import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.ItemAlternativeDiagramGuitarBinding
import unnamed.GuitarChordDiagramPosition

class AlternativeDiagramViewHolder(val binding: ItemAlternativeDiagramGuitarBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(chord: GuitarChordDiagramPosition) {
        // This is called on every rebind, including after notifyDataSetChanged, with the chord at
        // the holder's current position. All alternatives compare equal (same chord and start),
        // so the previous one is cleared rather than compared.
        binding.diagramView.clearTemporaryDiagram()
        binding.diagramView.addTemporaryDiagram(chord)
    }
}
