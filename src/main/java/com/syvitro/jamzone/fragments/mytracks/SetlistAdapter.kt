/*
 * Lists setlists through ListAdapter, which diffs with setlistComparator. Each holder gets the tap
 * handler and the optional delete handler. Remove mode applies to every row except the EMPTY
 * entry.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.syvitro.jamzone.databinding.SetlistItemBinding
import com.syvitro.jamzone.model.Setlist

class SetlistAdapter(val inflater: LayoutInflater, val handler: (Setlist) -> Unit, val deleteHandler: ((Setlist) -> Unit)? = null) : ListAdapter<Setlist, SetlistViewHolder>(
    setlistComparator
) {

    var removeMode: Boolean = false
    set(value) {
        field = value
        // Switching mode leaves the items unchanged, so the diff would not notice it; a full
        // rebind is needed to refresh each row.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SetlistViewHolder, position: Int) {
        val item = getItem(position)
        holder.setSetlist(item)
        holder.setRemoveMode(removeMode && item != EMPTY)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetlistViewHolder =
        SetlistViewHolder(SetlistItemBinding.inflate(inflater), handler, deleteHandler)

}
