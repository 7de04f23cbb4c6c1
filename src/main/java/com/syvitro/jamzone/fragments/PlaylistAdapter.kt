/*
 * Binds a list of catalog playlists to RecyclerView rows, creating one PlaylistHolder per row and
 * sharing the adapter's EventBus with every holder.
 */
package com.syvitro.jamzone.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.databinding.PlaylistItemBinding
import com.syvitro.jamzone.model.CatalogPlaylist
import org.greenrobot.eventbus.EventBus

class PlaylistAdapter(
    val context: Context,
    val eventBus: EventBus
): RecyclerView.Adapter<PlaylistHolder>() {

    /**
     * Every assignment redraws all rows without diffing, so changes show only when a new list is
     * assigned.
     */
    var playlists: List<CatalogPlaylist> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The inflater is looked up from the context on each access.
     */
    private val inflater: LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistHolder {
        val binding = PlaylistItemBinding.inflate(inflater)
        return PlaylistHolder(binding, eventBus)
    }

    override fun onBindViewHolder(holder: PlaylistHolder, position: Int) {
        // Binding only passes the playlist to the holder through its playlist property.
        holder.playlist = playlists[position]
    }

    override fun getItemCount(): Int {
        return playlists.size
    }
}
