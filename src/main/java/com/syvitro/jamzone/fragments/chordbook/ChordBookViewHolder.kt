package com.syvitro.jamzone.fragments.chordbook

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.R

/**
 * Sealed: the guitar and piano holders are the only subclasses, so a when over them can be
 * exhaustive.
 */
sealed class ChordBookViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private var pinItem: MenuItem? = null
    private var pinDefaultIcon: Drawable? = null
    private var pinDefaultTitle: CharSequence? = null

    /** Keeps the long-press menu's pin entry with its default icon and title. */
    protected fun keepPinItem(item: MenuItem) {
        pinItem = item
        pinDefaultIcon = item.icon
        pinDefaultTitle = item.title
    }

    /** Shows unpin for a pinned item and the default entry otherwise, as a recycled holder needs. */
    protected fun updatePinItem(pinned: Boolean) {
        val item = pinItem ?: return
        if (pinned) {
            item.setIcon(R.drawable.ic_unpin)
            item.setTitle(R.string.jz_menu_unpin_diagram)
        } else {
            item.icon = pinDefaultIcon
            item.title = pinDefaultTitle
        }
    }
}
