/*
 * Fills one list row from a Favorite and its DownloadedTrack and wires the row's clicks back to
 * the caller. setTrack sets the alternating background, the text fields and the download-status
 * icon, then replaces every listener so it captures the current pair. A tap posts the Favorite and
 * then a LaunchPlayer event on the EventBus. A long press and the more button both call
 * onMoreClickListener, and the favorite icon calls onFavoriteClickListener. The time, keys and
 * tempo views are nullable binding fields, so they are filled only when the inflated layout has
 * them.
 */
package com.syvitro.jamzone.fragments.library.mytracks

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.MytrackItemBinding
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.analytics.LaunchPlayer
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible
import org.greenrobot.eventbus.EventBus

class MyTrackViewHolder(
    val context: Context,
    val eventBus: EventBus,
    val jamManager: JamManager,
    val binding: MytrackItemBinding,
    val userManager: UserManager,
    private val purchasedManager: PurchasedManager,
    private val onFavoriteClickListener: ((Favorite) -> Unit)? = null,
    private val onMoreClickListener: ((Favorite, DownloadedTrack) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    fun setTrack(value: Favorite, downloadedTrack: DownloadedTrack) {
        // Even positions are highlighted. If adapterPosition is -1, -1 % 2 is -1, so the row stays
        // plain.
        val highlight = adapterPosition % 2 == 0
        binding.root.setOnClickListener {
            eventBus.post(value)
            eventBus.post(LaunchPlayer("my_tracks", value.songItem.target))
        }
        // Both branches set a colour because holders are recycled, so a row that was highlighted
        // must be reset to alpha 0. Alpha 10 of 255 gives a faint white tint.
        binding.root.setBackgroundColor(
            if (highlight) ColorUtils.setAlphaComponent(ResourcesCompat.getColor(context.resources, R.color.white, null), 10)
            else ColorUtils.setAlphaComponent(ResourcesCompat.getColor(context.resources, R.color.white, null), 0)
        )
        binding.mytrackTitle.text = value.songItem.target?.title ?: ""
        binding.mytrackArtist.text = value.songItem.target?.artist ?: ""
        binding.mytrackTime?.run {
            // The year is right-aligned to width 4, so 0 becomes "   0". %S upper-cases the
            // duration's string form.
            this.text =
                String.format("%4d - %S", value.songItem.target?.year ?: 0, value.songItem.target?.duration ?: Time.ZERO)
        }
        binding.mytrackKeys?.run {
            this.text = value.songItem.target?.keys ?: ""
        }

        binding.mytrackTempo?.run {
            // The bpm format resource is filled with bpmStr, and a leading space is put before the
            // result.
            this.text = StringBuilder(" ").append(
                String.format(
                    context.getString(R.string.jz_setlist_bpm),
                    value.songItem.target
                        ?.bpmStr
                )
            )
                .toString()
        }
        // The download status icon is only shown for subscribers or for tracks bought one by
        // one.
        if (userManager.subscriptionLevel > SubscriptionLevel.NONE || purchasedManager.isPurchased(downloadedTrack.id)) {
            // Grey marks a download in progress and tan marks a finished one. Any other status
            // hides the icon.
            when (downloadedTrack.status) {
                LoadingStatus.DOWNLOADING -> {
                    binding.dlStatus.setColorFilter(context.getColor(R.color.purplish_grey))
                    binding.dlStatus.toVisible()
                }
                LoadingStatus.AVAILABLE -> {
                    binding.dlStatus.setColorFilter(context.getColor(R.color.pinkish_tan))
                    binding.dlStatus.toVisible()
                }
                else -> binding.dlStatus.toGone()
            }
        } else {
            // The icon is hidden for users who are not entitled, whatever the track's download
            // status.
            binding.dlStatus.toGone()
        }

        binding.imvFavorite.setOnClickListener {
            onFavoriteClickListener?.invoke(value)
        }

        // Returning true consumes the long press, so the plain click handler that starts playback
        // does not also fire.
        binding.root.setOnLongClickListener {
            onMoreClickListener?.invoke(value, downloadedTrack)
            return@setOnLongClickListener true
        }
        binding.btnMore.setOnClickListener { onMoreClickListener?.invoke(value, downloadedTrack) }
    }
}
