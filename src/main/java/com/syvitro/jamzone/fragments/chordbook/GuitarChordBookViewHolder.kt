/*
 * Binds one guitar chord-book entry to its row. bind shows the chord text and its diagram, drawn
 * as pinned or temporary, then wires input by mode: in edit mode a tap asks to toggle the pin,
 * otherwise a long press highlights the row and opens a popup menu built once on demand, and a
 * second finger touching down also asks to toggle the pin. The menu's handlers read fields that
 * each bind rewrites, so a recycled holder acts on its latest item and listeners.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.view.MotionEvent
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ItemChordBookGuitarBinding
import com.syvitro.jamzone.diagram.chord.ChordStates

class GuitarChordBookViewHolder(val binding: ItemChordBookGuitarBinding): ChordBookViewHolder(binding.root) {

    /**
     * Set by each bind; the menu handlers read it when clicked, not when the menu is built, so
     * they act on the latest bound item.
     */
    private var chordBookItem: ChordBookItem? = null
    private var onMenuReport: ((String) -> Unit)? = null
    private var onMenuShowAlternatives: ((ChordStates?) -> Unit)? = null
    private var onMenuPin: ((chord: String, pos: Int, type: ChordBookDiagramType) -> Unit)? = null
    private var itemPinned = false
    private var isAnonymous = false


    /**
     * Built once, on the first long press. isAnonymous is read at that moment, so later binds do
     * not change the report visibility; the pin title is refreshed on each long press.
     */
    private val popupMenu: MenuPopupHelper by lazy {

        val optionsMenu = PopupMenu(itemView.context, itemView)
        optionsMenu.inflate(R.menu.diagram_menu)
        MenuCompat.setGroupDividerEnabled(optionsMenu.menu, true)

        optionsMenu.menu.findItem(R.id.report).isVisible = !isAnonymous

        // Made visible for guitar diagrams; its handler passes the bound diagram's chord states,
        // which may be null, to the caller.
        val alternatives = optionsMenu.menu.findItem(R.id.alternatives)
        alternatives.isVisible = true

        alternatives.setOnMenuItemClickListener {
            onMenuShowAlternatives?.invoke(chordBookItem?.chordDiagramPosition?.chordStates)
            true
        }

        val item = optionsMenu.menu.findItem(R.id.pin)
        // Called before the pinned override below, so the saved defaults are the menu's own pin
        // icon and title.
        keepPinItem(item)
        if (itemPinned) {
            item.setIcon(R.drawable.ic_unpin)
            item.setTitle(R.string.jz_menu_unpin_diagram)
        }

        item.setOnMenuItemClickListener {
            if (chordBookItem != null && onMenuPin != null) {
                // The position is read at click time, so it follows the row's current place; it
                // can be RecyclerView.NO_POSITION once the row has left the adapter.
                onMenuPin!!.invoke(chordBookItem!!.chord.toString(), bindingAdapterPosition, ChordBookDiagramType.GUITAR)
            }
            true
        }

        optionsMenu.menu.findItem(R.id.report).setOnMenuItemClickListener {
            if (chordBookItem != null && onMenuReport != null) {
                onMenuReport!!.invoke(chordBookItem!!.chord.toString())
            }
            true
        }


        // The PopupMenu's menu is wrapped in MenuPopupHelper so icons can be forced to show, which
        // relies on that menu being a MenuBuilder.
        val optionsMenuHelper = MenuPopupHelper(itemView.context, optionsMenu.menu as MenuBuilder, itemView)
        optionsMenuHelper.setForceShowIcon(true)
        // Fades the highlight out however the menu closes, undoing the long press's fade-in.
        optionsMenuHelper.setOnDismissListener {
            (binding.highlight).animate().alpha(0f)
        }

        optionsMenuHelper
    }

    fun bind(chordBookItem: ChordBookItem,
             editMode: Boolean,
             menuPinListener: ((chord: String, pos: Int, type: ChordBookDiagramType) -> Unit)?,
             menuReportListener: ((chord: String) -> Unit)?,
             menuShowAlternativesListener: ((chord: ChordStates?) -> Unit)?,
             isAnonymous: Boolean) {

        onMenuPin = menuPinListener
        onMenuReport = menuReportListener
        onMenuShowAlternatives = menuShowAlternativesListener
        this.chordBookItem = chordBookItem
        this.isAnonymous = isAnonymous
        itemPinned = chordBookItem.pinned


        (binding.txvChordString).text = chordBookItem.chord

        // Both kinds of diagram are cleared first, since a recycled holder may still show the
        // previous item's diagram.
        binding.diagramView.clearDiagrams()
        binding.diagramView.clearTemporaryDiagram()
        (binding.diagramView).drawBackground = false
        val diagram = chordBookItem.chordDiagramPosition

        // A pinned item is set as a committed diagram and toggled to the pinned look; an unpinned
        // one is shown only as a temporary diagram.
        if (chordBookItem.pinned) {
            binding.diagramView.setDiagramsAndBeats(listOf(diagram))
            binding.diagramView.togglePinned(diagram)
        } else {
            binding.diagramView.addTemporaryDiagram(diagram)
        }

        if (editMode) {
            // Removes the long-press and touch listeners left by an earlier non-edit bind, so only
            // a tap acts here.
            itemView.setOnLongClickListener(null)
            itemView.setOnTouchListener(null)
            itemView.setOnClickListener {
                menuPinListener?.invoke(chordBookItem.chord.toString(), bindingAdapterPosition, ChordBookDiagramType.GUITAR)
            }
        } else {
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener {
                (binding.highlight).animate().alpha(1f)
                // Built first, so its pin entry is there to refresh.
                val helper = popupMenu
                updatePinItem(itemPinned)
                helper.show()
                true
            }

            // A second finger touching the item toggles its pin
            itemView.setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    menuPinListener?.invoke(chordBookItem.chord.toString(), bindingAdapterPosition, ChordBookDiagramType.GUITAR)
                    true
                } else {
                    // Returning false for every other event leaves normal handling in place, so
                    // the long press still fires.
                    false
                }
            }
        }
    }
}
