/*
 * Shows setlists in a RecyclerView, diffing items with setlistComparator, and hands the tap and
 * delete callbacks to each holder it creates.
 */
package com.syvitro.jamzone.fragments.library.setlist.setlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.syvitro.jamzone.databinding.SetlistItemBinding
import com.syvitro.jamzone.model.Setlist

class SetlistAdapter(
    val inflater: LayoutInflater,
    val handler: ((Setlist) -> Unit)?,
    val deleteHandler: ((Setlist) -> Unit)? = null
) :
    ListAdapter<Setlist, SetlistViewHolder>(setlistComparator) {

    var removeMode = false
        set(value) {
            field = value
            // Rebinds every row so that bound holders pick up the new mode, because the items
            // themselves have not changed.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: SetlistViewHolder, position: Int) {
        val item: Setlist = getItem(position)
        holder.setlist = item
        // The EMPTY entry never gets a delete button, even while remove mode is on.
        holder.removeMode = removeMode && item != EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetlistViewHolder {
        return SetlistViewHolder(
            SetlistItemBinding.inflate(inflater),
            handler,
            deleteHandler
        )
    }
}
