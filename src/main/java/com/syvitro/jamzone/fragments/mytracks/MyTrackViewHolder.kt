/*
 * Binds one row of the track list from a track and its download record: text, striped background,
 * visibility, opacity and click listeners. Play and row taps post the track and then a
 * LaunchPlayer event on the event bus, while update, download, cancel and delete call JamService
 * directly. The download status picks the controls: while DOWNLOADING the progress views replace
 * the action button, and AVAILABLE turns the action into delete and shows the row at full opacity.
 * setTrack resets every listener and visibility on each bind, which recycled rows rely on.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.MytrackItemBinding
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.KitType
import com.syvitro.jamzone.model.MyTrack
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.LaunchPlayer
import com.syvitro.jamzone.service.jam.JamService
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.ui.toVisible
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class MyTrackViewHolder(
    val context: Context,
    val eventBus: EventBus,
    val jamService: JamService,
    val binding: MytrackItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private var lastToast: Toast? = null
    }


    fun setTrack(value: MyTrack, downloadedTrack: DownloadedTrack) {
        val rowIndex = this.adapterPosition
        // Even positions (0, 2, 4) get white at alpha 10 of 255 as a faint stripe, and odd
        // positions get alpha 0, which is fully transparent.
        val changedColor = rowIndex % 2 == 0

        binding.mytrackPlay.setOnClickListener {
            eventBus.post(value)
            eventBus.post(LaunchPlayer("my_tracks", value.songItem.target))
        }
        binding.root.setOnClickListener {
            eventBus.post(value)
            eventBus.post(LaunchPlayer("my_tracks", value.songItem.target))
        }
        // Update removes the local copy first, then downloads the track again.
        binding.mytrackUpdate.setOnClickListener {
            jamService.delete(value)
            jamService.downloadTrack(value)
        }
        binding.mytrackProgress.setOnClickListener {
            jamService.cancelDownload(value.id, false)
        }

        // Shown only when the track is available locally and its md5 differs from the one stored
        // with the download.
        binding.mytrackUpdate.visibility = if (downloadedTrack.status == LoadingStatus.AVAILABLE && value.md5 != downloadedTrack.md5) View.VISIBLE else View.GONE

        binding.root.setBackgroundColor(
            if (changedColor) {
                ColorUtils.setAlphaComponent(
                    ResourcesCompat.getColor(context.resources, R.color.white, null), 10
                )
            } else {
                ColorUtils.setAlphaComponent(
                    ResourcesCompat.getColor(context.resources, R.color.white, null), 0
                )
            }
        )
        binding.mytrackTitle.text = value.songItem.target?.title ?: ""
        binding.mytrackArtist.text = value.songItem.target?.artist ?: ""
        // These views are nullable in the binding, so layouts without them are skipped. %4d pads
        // the year to four characters, so a missing year prints "   0", and %S upper-cases the
        // duration text.
        binding.mytrackTime?.text =
                String.format("%4d - %S", value.songItem.target?.year ?: 0, value.songItem.target?.duration ?: Time.ZERO)
        binding.mytrackTempo?.text =
                String.format("%s / %s bpm", value.songItem.target?.keys, value.songItem.target?.bpmStr)

        // Action and progress never show together: DOWNLOADING shows the progress and its cancel
        // icon, and any other status shows the action button.
        binding.mytrackAction.visibility = if (downloadedTrack.status != LoadingStatus.DOWNLOADING) View.VISIBLE else View.INVISIBLE
        binding.mytrackProgress.visibility = if (downloadedTrack.status == LoadingStatus.DOWNLOADING) View.VISIBLE else View.INVISIBLE
        binding.mytrackProgressCancel.visibility = if (downloadedTrack.status != LoadingStatus.DOWNLOADING) View.INVISIBLE else View.VISIBLE

        // Any status other than AVAILABLE dims the text to 40% opacity.
        val opacity = if (downloadedTrack.status == LoadingStatus.AVAILABLE) 1.0f else 0.4f
        binding.mytrackArtist.alpha = opacity
        binding.mytrackTitle.alpha = opacity
        binding.mytrackTime?.alpha = opacity
        binding.mytrackTempo?.alpha = opacity
        // restricted icon for tracks without the full kit
        binding.mytrackRestricted.apply {
            if (value.kitType != KitType.FULL) toVisible()
            else toInvisible()
        }


        // AVAILABLE makes the action a delete button; every other status makes it a download
        // button.
        when (downloadedTrack.status) {
            LoadingStatus.AVAILABLE -> {
                binding.mytrackAction.setImageResource(R.drawable.delete)
                binding.mytrackAction.setOnClickListener {
                    // A failed delete is logged and shown as a generic error toast, and is not
                    // rethrown.
                    try {
                        jamService.delete(value)
                        Toast.makeText(
                            context,
                            String.format(
                                context.resources.getString(R.string.jam_deleted),
                                value.songItem.target?.title ?: ""
                            ),
                            Toast.LENGTH_LONG
                        ).apply {
                            show()
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.generic_error_message),
                            Toast.LENGTH_LONG
                        ).apply {
                            show()
                        }
                    }
                }

            }
            else -> {
                binding.mytrackAction.setImageResource(R.drawable.download)
                binding.mytrackAction.setOnClickListener {
                    jamService.downloadTrack(value)
                }
            }
        }

    }


}
