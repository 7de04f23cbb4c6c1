/*
 * Binds one selectable song row. Setting song fills the title and artist (blank when null) and the
 * checkbox, then wires the row and checkbox listeners. toggleSelect keeps the checkbox state and
 * the song's selected flag equal.
 */
package com.syvitro.jamzone.fragments.library.setlist

import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.SetlistAddSongItemBinding

class SongListViewHolder(val binding: SetlistAddSongItemBinding): RecyclerView.ViewHolder(binding.root) {

    var song: SelectableSong? = null
        set(value) {
            field = value;
            binding.setlistContentTitle.text = value?.song?.title ?: "";
            binding.setlistContentArtist.text = value?.song?.artist ?: "";

            // A checkbox listener left from an earlier binding can fire here. Because field
            // already holds the new song, it only writes the same value back.
            binding.setlistContentCheckBox.setChecked(value?.selected ?: false)

            binding.root.setOnClickListener {
                // A tap flips the selection. A null song is treated as unselected, so the tap
                // checks the box.
                toggleSelect(song?.selected != true)
            }

            binding.setlistContentCheckBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
                toggleSelect(isChecked)
            }
        }

    fun toggleSelect(checked: Boolean){
        // setChecked only notifies the listener when the state actually changes. The listener's
        // call back into toggleSelect therefore passes the same value and stops there.
        binding.setlistContentCheckBox.setChecked(checked)
        song?.selected = checked;
    }

}
