/*
 * Binds one setlist cell. The cell shows the setlist's name, or the create placeholder for the
 * EMPTY value, and a delete button appears only in remove mode.
 */
package com.syvitro.jamzone.fragments.mytracks

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.SetlistItemBinding
import com.syvitro.jamzone.model.Setlist

class SetlistViewHolder(
    val itemBinding: SetlistItemBinding,
    val handler: ((Setlist) -> Unit)?,
    val deleteHandler: ((Setlist) -> Unit)?,
) :
    RecyclerView.ViewHolder(itemBinding.root) {


    /**
     * The delete button is visible only while this is true.
     */
    var removeMode = false
        set(value) {
            field = value
            itemBinding.setlistItemDelete.isVisible = value
        }

    /**
     * Each assignment hides both labels and then shows one. It also rebinds the click listeners so
     * they capture the newly assigned value. Null handlers make those clicks do nothing.
     */
    var setlist: Setlist = EMPTY
        set(value) {
            field = value

            itemBinding.setlistItemText.isGone = true
            itemBinding.setlistItemCreate.isGone = true

            if (value != EMPTY) {
                itemBinding.setlistItemText.isVisible = true
                itemBinding.setlistItemText.text = value.name
            } else itemBinding.setlistItemCreate.isVisible = true

            itemBinding.root.setOnClickListener {
                handler?.invoke(value)
            }

            itemBinding.setlistItemDelete.setOnClickListener {
                deleteHandler?.invoke(value)
            }

            itemBinding.root.setOnClickListener {
                handler?.invoke(value)
            }
        }
}
