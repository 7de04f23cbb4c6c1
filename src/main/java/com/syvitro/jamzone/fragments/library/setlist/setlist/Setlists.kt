package com.syvitro.jamzone.fragments.library.setlist.setlist

import androidx.recyclerview.widget.DiffUtil
import com.syvitro.jamzone.model.Setlist

/**
 * Sentinel item that lists append last to show the "create setlist" cell. It is never stored, so
 * its id 0 matches no saved setlist.
 */
val EMPTY = Setlist()

/** Same item when the ids match; same content when id and name match. */
val setlistComparator = object : DiffUtil.ItemCallback<Setlist>() {
    override fun areItemsTheSame(oldItem: Setlist, newItem: Setlist) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Setlist, newItem: Setlist) = oldItem == newItem
}
