/*
 * Feeds a RecyclerView with chord book entries, inflating a piano or guitar item layout and
 * binding each entry with the edit mode, the anonymous flag and the menu callbacks. The view type
 * comes from the first entry and is mapped back to a holder through
 * ChordBookDiagramType.fromViewType, while the callbacks and editMode are read at bind time.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syvitro.jamzone.databinding.ItemChordBookGuitarBinding
import com.syvitro.jamzone.databinding.ItemChordBookPianoBinding
import com.syvitro.jamzone.diagram.chord.ChordStates

import kotlin.NoWhenBranchMatchedException

class ChordBookAdapter(private val isAnonymous: Boolean) :
    RecyclerView.Adapter<ChordBookViewHolder>() {

    /**
     * Only guitar holders receive this callback, so piano holders never get it.
     */
    var onClickMenuAlternatives: ((ChordStates?) -> Unit)? = null
    var onClickMenuPin: ((String, Int, ChordBookDiagramType) -> Unit)? = null
    var onClickMenuReport: ((String) -> Unit)? = null
    /**
     * Changing this does not notify, so a new value shows only once rows rebind, for example after
     * chords is reassigned.
     */
    var editMode = false

    var chords: Set<ChordBookItem> = setOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the first entry's type, so a mixed set is drawn with one layout, and
        // first() would throw on an empty set.
        return chords.first().chordBookDiagramType.viewType
    }

    override fun getItemCount(): Int = chords.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChordBookViewHolder {
        return when (ChordBookDiagramType.fromViewType(viewType)) {
            ChordBookDiagramType.PIANO -> PianoChordBookViewHolder(
                ItemChordBookPianoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            ChordBookDiagramType.GUITAR -> GuitarChordBookViewHolder(
                ItemChordBookGuitarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ChordBookViewHolder, position: Int) {
        // elementAt walks the set's iteration order, so position 2 is the iterator's third entry.
        val item = chords.elementAt(position)
        when (holder) {
            is PianoChordBookViewHolder -> holder.bind(
                item,
                editMode,
                onClickMenuPin,
                onClickMenuReport,
                isAnonymous)
            is GuitarChordBookViewHolder -> holder.bind(
                item,
                editMode,
                onClickMenuPin,
                onClickMenuReport,
                onClickMenuAlternatives,
                isAnonymous)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
