/*
 * Feeds a list of songs to a RecyclerView, creating a SongViewHolder per cell and handing each one
 * the favorite and vote managers plus the tap and more-menu callbacks. Assigning songs refreshes
 * the whole list, and binding only sets the holder's song.
 */
package com.syvitro.jamzone.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syvitro.jamzone.databinding.SongItemBinding
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.vote.VoteManager

open class SongAdapter (
    val context: Context,
    val favoriteManager: FavoriteManager,
    val voteManager: VoteManager,
    val fillWidth: Boolean = false,
    val menuMoreListener: ((SongItem) -> Unit)? = null,
    val handler: (song: SongItem) -> Unit,
) : RecyclerView.Adapter<SongViewHolder>() {

    var songs: List<SongItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val inflater : LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        // Stable ids come from each song's id, so ids must be unique within songs for RecyclerView
        // to track items correctly.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return songs.size
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        holder.song = songs[position]
    }

    override fun getItemId(position: Int): Long {
        return songs[position].id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        val bnd = SongItemBinding.inflate(inflater, parent, false)
        if (fillWidth){
            // The inflated root already has layout params because inflate was given the parent;
            // this step only widens it to fill its column.
            bnd.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return SongViewHolder(favoriteManager, voteManager, handler, menuMoreListener, bnd)
    }
}
