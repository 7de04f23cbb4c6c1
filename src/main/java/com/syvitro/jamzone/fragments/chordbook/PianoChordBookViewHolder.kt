/*
 * Binds one piano chord-book entry to its row, as the guitar holder does but without the
 * alternatives entry or background switch. bind shows the chord text and its pinned or temporary
 * diagram, then wires input: in edit mode a tap asks to toggle the pin, otherwise a long press
 * opens a lazily built popup menu and a second finger also asks to toggle. Menu handlers read the
 * fields bind rewrites, so recycled holders act on their latest item.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.view.MotionEvent
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ItemChordBookPianoBinding

class PianoChordBookViewHolder(val binding: ItemChordBookPianoBinding): ChordBookViewHolder(binding.root) {

    /**
     * Rewritten on each bind and read by the menu handlers only when clicked, so they follow the
     * latest bound item.
     */
    private var chordBookItem: ChordBookItem? = null
    private var onMenuReport: ((String) -> Unit)? = null
    private var onMenuPin: ((chord: String, pos: Int, type: ChordBookDiagramType) -> Unit)? = null
    private var itemPinned = false
    private var isAnonymous = false


    /**
     * Built once, on the first long press. isAnonymous is read then, not on later binds; the pin
     * entry is refreshed on each long press. This menu has no alternatives handler.
     */
    private val popupMenu: MenuPopupHelper by lazy {

        val optionsMenu = PopupMenu(itemView.context, itemView)
        optionsMenu.inflate(R.menu.diagram_menu)
        MenuCompat.setGroupDividerEnabled(optionsMenu.menu, true)

        optionsMenu.menu.findItem(R.id.report).isVisible = !isAnonymous

        val item = optionsMenu.menu.findItem(R.id.pin)
        // Saved before the pinned override, so keepPinItem records the menu's default pin icon and
        // title.
        keepPinItem(item)
        if (itemPinned) {
            item.setIcon(R.drawable.ic_unpin)
            item.setTitle(R.string.jz_menu_unpin_diagram)
        }

        item.setOnMenuItemClickListener {
            if (chordBookItem != null && onMenuPin != null) {
                // Position is taken at click time and may be RecyclerView.NO_POSITION if the row
                // has left the adapter.
                onMenuPin!!.invoke(chordBookItem!!.chord.toString(), bindingAdapterPosition, ChordBookDiagramType.PIANO)
            }
            true
        }

        optionsMenu.menu.findItem(R.id.report).setOnMenuItemClickListener {
            if (chordBookItem != null && onMenuReport != null) {
                onMenuReport!!.invoke(chordBookItem!!.chord.toString())
            }
            true
        }


        // Wrapping the menu in MenuPopupHelper lets the icons be forced to show; the cast needs
        // PopupMenu's menu to be a MenuBuilder.
        val optionsMenuHelper = MenuPopupHelper(itemView.context, optionsMenu.menu as MenuBuilder, itemView)
        optionsMenuHelper.setForceShowIcon(true)
        optionsMenuHelper.setOnDismissListener {
            (binding.highlight).animate().alpha(0f)
        }

        optionsMenuHelper
    }

    fun bind(chordBookItem: ChordBookItem,
             editMode: Boolean,
             menuPinListener: ((chord: String, pos: Int, type: ChordBookDiagramType) -> Unit)?,
             menuReportListener: ((chord: String) -> Unit)?,
             isAnonymous: Boolean) {

        onMenuPin = menuPinListener
        onMenuReport = menuReportListener
        this.chordBookItem = chordBookItem
        this.isAnonymous = isAnonymous
        itemPinned = chordBookItem.pinned


        (binding.txvChordString).text = chordBookItem.chord

        // Cleared first because a recycled holder may still hold the previous item's diagram.
        binding.diagramView.clearDiagrams()
        binding.diagramView.clearTemporaryDiagram()
        val diagram = chordBookItem.chordDiagramPosition

        // Pinned items become a committed diagram toggled to the pinned look; others are only a
        // temporary diagram.
        if (chordBookItem.pinned) {
            binding.diagramView.setDiagramsAndBeats(listOf(diagram))
            binding.diagramView.togglePinned(diagram)
        } else {
            binding.diagramView.addTemporaryDiagram(diagram)
        }

        if (editMode) {
            itemView.setOnLongClickListener(null)
            itemView.setOnTouchListener(null)
            // binding.root is the same view as itemView, passed to the base holder, so this tap
            // listener sits beside the cleared long-press and touch listeners.
            binding.root.setOnClickListener {
                menuPinListener?.invoke(chordBookItem.chord.toString(), bindingAdapterPosition, ChordBookDiagramType.PIANO)
            }
        } else {
            binding.root.setOnClickListener(null)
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
                    menuPinListener?.invoke(chordBookItem.chord.toString(), bindingAdapterPosition, ChordBookDiagramType.PIANO)
                    true
                } else {
                    // Other events are left unconsumed so the long press can still fire.
                    false
                }
            }
        }
    }
}
