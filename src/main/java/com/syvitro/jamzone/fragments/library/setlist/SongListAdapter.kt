/*
 * Lists selectable songs as checkbox rows. Assigning songList redraws every row, and each bound
 * holder receives the SelectableSong object itself, so row taps write the selection straight into
 * the list's items.
 */
package com.syvitro.jamzone.fragments.library.setlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.SetlistAddSongItemBinding

class SongListAdapter(val context: Context): RecyclerView.Adapter<SongListViewHolder>() {

    var songList: List<SelectableSong> = listOf()
        set(value)  {
            field = value
            // Without this the RecyclerView would keep showing the old rows. Every row is rebound,
            // not just the changed ones.
            notifyDataSetChanged();
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongListViewHolder {
        return SongListViewHolder(SetlistAddSongItemBinding.inflate(LayoutInflater.from(parent.context), parent, false));
    }

    override fun getItemCount(): Int {
        return songList.size;
    }

    override fun onBindViewHolder(holder: SongListViewHolder, position: Int) {
        // The holder's song setter fills in the text and checkbox and rewires its listeners.
        holder.song = songList[position];
    }
}
