/*
 * Shows one song in a list cell and wires its clicks. Assigning song redraws the title, artist,
 * border tint, price label, vote icon and dimming. A tap calls handler, while a long press or the
 * icon calls the more-menu callback. Because holders are recycled, each bind rewrites most of
 * these views from the new song.
 */
package com.syvitro.jamzone.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.SongItemBinding
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongType
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.vote.VoteManager

import timber.log.Timber

class SongViewHolder(
    val favoriteManager: FavoriteManager,
    val voteManager: VoteManager,
    val handler: (song: SongItem) -> Unit,
    val moreMenuListener: ((SongItem) -> Unit)? = null,
    val binding: SongItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

    var song: SongItem? = null
        set(value) {
            field = value
            value?.let {updateView(it)}
        }

    init {
        // The tap listener is set once and reads song at click time, so it follows the currently
        // bound song and does nothing before the first bind.
        binding.root.setOnClickListener{_ ->
            song?.let{
                Timber.i("opening song $it")
                handler(it)
            }
        }
    }

    private fun updateView(song: SongItem) {
        binding.songItemTitle.text = song.title
        binding.songItemArtist.text = song.artist

        try {
            // Example: a color of "#FF0000" tints the border layer red, and a null color tints it
            // white. A string that parseColor rejects, or a background that is not a
            // LayerDrawable, ends in the catch, which only logs the song id.
            val palette = ColorStateList.valueOf(song.color?.let { Color.parseColor(it) } ?: Color.WHITE)
            // mutate() keeps the tint from spreading to other cells that share the same drawable
            // state.
            DrawableCompat.setTintList(
                (binding.root.background.mutate() as LayerDrawable).findDrawableByLayerId(R.id.border),
                palette
            )
        }
        catch (e : Exception) {
            Timber.w(e, "songid : ${song.id}")
        }

        binding.root.setOnLongClickListener {
            moreMenuListener?.invoke(song)
            true
        }

        binding.imvVote.setImageResource(R.drawable.ic_more)
        // Setting a click listener makes the icon clickable again on each bind, which undoes any
        // isClickable = false left by a previous suggestion or song.
        binding.imvVote.setOnClickListener {
            moreMenuListener?.invoke(song)
        }

        when{
            // The free check comes first, so a free song keeps the more icon even if its type is
            // suggestion or song.
            song.free -> {
            binding.songItemFree.text = binding.root.resources.getString(R.string.generic_price_free)
            binding.songItemFree.background = null
        }
            song.type == SongType.suggestion || song.type == SongType.song -> {
                binding.songItemFree.text = ""
                binding.imvVote.isClickable = false
                if (voteManager.hasVoted(song)) {
                    binding.imvVote.setImageResource(R.drawable.ic_thumb_up_on_24)
                }
                else {
                    binding.imvVote.setImageResource(R.drawable.ic_thumb_up_off_24)
                }
            }
            else -> {
                binding.songItemFree.text = ""
            }
        }

        //dim suggestions and songs
        if (song.type != SongType.suggestion && song.type != SongType.song) {
            setAlpha(255)
        }
        else {
            setAlpha(100)
        }
    }

    private fun setAlpha(alpha : Int) {
        binding.root.background?.setAlpha(alpha)
        // withAlpha replaces the alpha rather than scaling it, so rebinding does not keep fading
        // the text.
        binding.songItemTitle.setTextColor(binding.songItemTitle.textColors.withAlpha(alpha))
        binding.songItemArtist.setTextColor(binding.songItemArtist.textColors.withAlpha(alpha))
        binding.songItemFree.setTextColor(binding.songItemFree.textColors.withAlpha(alpha))
    }
}
