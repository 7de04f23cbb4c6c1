/*
 * Binds one catalog playlist into a list cell. Assigning playlist stores it and, when it has an
 * image, queues a Coil load of that image into the cell's image view with rounded corners. A click
 * on the cell posts the stored playlist on the shared EventBus, so subscribers receive whatever
 * was last assigned.
 */
package com.syvitro.jamzone.fragments

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.PlaylistItemBinding
import com.syvitro.jamzone.model.CatalogPlaylist
import com.syvitro.jamzone.ui.getDp

import org.greenrobot.eventbus.EventBus

class PlaylistHolder(val itemBinding: PlaylistItemBinding, val eventBus: EventBus
) : RecyclerView.ViewHolder(itemBinding.root) {

    val radius = itemBinding.root.context.resources.getDimensionPixelSize(R.dimen.playlist_cell_radius)
    var playlist: CatalogPlaylist? = null
        set(value) {
            field = value
            value?.image?.let {
                val imageView = itemBinding.playlistImage
                val loader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(it)
                    .target(imageView)
                    .transformations(RoundedCornersTransformation(12.getDp().toFloat()))
                    .build()
                loader.enqueue(request)
            }
        }

    init {
        itemBinding.root.setOnClickListener { eventBus.post(playlist) }
    }
}
