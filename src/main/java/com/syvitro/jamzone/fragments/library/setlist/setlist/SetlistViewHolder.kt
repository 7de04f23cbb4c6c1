/*
 * Binds one setlist row. Assigning a setlist switches between the name text and the create view
 * and rebinds the click listeners. Setting removeMode shows or hides the delete button. The
 * adapter sets both on each bind.
 */
package com.syvitro.jamzone.fragments.library.setlist.setlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.SetlistItemBinding
import com.syvitro.jamzone.model.Setlist

class SetlistViewHolder(
    val itemBinding: SetlistItemBinding,
    val handler: ((Setlist) -> Unit)?,
    val deleteHandler: ((Setlist) -> Unit)?
) : RecyclerView.ViewHolder(itemBinding.root) {


    var setlist: Setlist = EMPTY
        set(value) {
            field = value

            // Both views are hidden first, so a recycled holder never keeps the previous row's
            // visibility.
            itemBinding.setlistItemText.visibility = View.GONE
            itemBinding.setlistItemCreate.visibility = View.GONE

            if (value != EMPTY) {
                itemBinding.setlistItemText.visibility = View.VISIBLE
                itemBinding.setlistItemText.text = value.name
            } else itemBinding.setlistItemCreate.visibility = View.VISIBLE

            // Each listener captures this row's setlist, so a tap reports the item bound at that
            // moment. A null handler makes the tap do nothing.
            itemBinding.root.setOnClickListener { handler?.invoke(value) }

            itemBinding.setlistItemDelete.setOnClickListener { deleteHandler?.invoke(value) }

            itemBinding.root.setOnClickListener {
                handler?.invoke(value)
            }
        }

    var removeMode: Boolean = false
        set(value) {
            field = value
            itemBinding.setlistItemDelete.visibility = if (value) View.VISIBLE else View.GONE
        }
}
