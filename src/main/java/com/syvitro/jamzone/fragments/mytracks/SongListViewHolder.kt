/*
 * Binds one SelectableSong to a checkbox row. Setting song fills the title, artist, checkbox and
 * restricted marker, and routes both row taps and checkbox changes to toggleSelect. That method
 * writes the choice back into the SelectableSong, so the selection survives view recycling.
 */
package com.syvitro.jamzone.fragments.mytracks

import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.SetlistAddSongItemBinding
import com.syvitro.jamzone.model.KitType
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible

internal class SongListViewHolder(val binding: SetlistAddSongItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    var song: SelectableSong? = null
        set(value) {
            field = value
            binding.setlistContentTitle.text = value?.song?.title ?: ""
            binding.setlistContentArtist.text = value?.song?.artist ?: ""
            // field is already the new song, so if the previous listener fires here it only writes
            // the new song's own state back.
            binding.setlistContentCheckBox.isChecked = value?.selected ?: false

            binding.root.setOnClickListener {
                // A tap flips the stored state. Setting the checkbox then fires its listener,
                // which calls toggleSelect again with the same value, so the state settles.
                toggleSelect(!(song?.selected ?: false))
            }
            binding.setlistContentCheckBox.setOnCheckedChangeListener { view, isChecked ->
                toggleSelect(isChecked)
            }

            // A null song, or any kitType other than FULL, shows the restricted marker.
            if (value?.song?.kitType != KitType.FULL) {
                binding.mytrackRestricted.toVisible()
            } else {
                binding.mytrackRestricted.toGone()
            }
        }

    fun toggleSelect(checked: Boolean) {
        binding.setlistContentCheckBox.isChecked = checked
        song?.selected = checked
    }
}
