/*
 * Shows SelectableSong rows with checkboxes. The adapter only hands each item to its holder, which
 * fills the views and keeps the selection. Assigning songList does not notify the RecyclerView by
 * itself.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.SetlistAddSongItemBinding

internal class SongListAdapter(val context: Context) : RecyclerView.Adapter<SongListViewHolder>() {
    var songList = listOf<SelectableSong>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongListViewHolder {
        // attachToParent is false because the RecyclerView attaches rows itself.
        val binding = SetlistAddSongItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SongListViewHolder(binding)
    }

    override fun getItemCount(): Int = songList.size

    override fun onBindViewHolder(holder: SongListViewHolder, position: Int) {
        holder.song = songList[position]
    }

}
