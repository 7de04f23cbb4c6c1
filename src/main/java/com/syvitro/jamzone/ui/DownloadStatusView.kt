package com.syvitro.jamzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.tracing.Trace
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.LayoutDownloadStatusBinding

/**
 * Special widget layout to display the progress of an offline download, from nothing to fully downloaded.
 */
class DownloadStatusView : FrameLayout {

    private val binding: LayoutDownloadStatusBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        Trace.beginSection("Inflating Download Status View")
        // endSection sits in finally so the trace section is closed even if inflation throws,
        // keeping begin and end paired.
        binding = try {
            LayoutDownloadStatusBinding.inflate(LayoutInflater.from(context), this, true)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Set the [DownloadStatusView] state from [status]
     *  - if [status] == -1, the white download icon is shown, progress bar and cancel button are hidden.
     *  - if 0 <= [status] < 100, standard progress bar and cancel button are displayed (no icon)
     *  - if [status] == 100, icon, progress bar and cancel button are hidden.
     */
    fun setStatus(status: Int) {
        binding.apply {
            // Values outside -1..100, such as -2 or 101, match no branch and leave the views as
            // they were.
            when (status) {
                -1 -> {
                    ivOfflineStatus.setImageResource(R.drawable.ic_download_all)
                    ivOfflineStatus.setColorFilter(context.getColor(R.color.white))
                    ivOfflineStatus.toVisible()
                    pbOfflineProgress.toGone()

                    imvCancel.toGone()
                }
                in 0..99 -> {
                    ivOfflineStatus.toGone()
                    ivOfflineStatus.setColorFilter(context.getColor(R.color.white))
                    pbOfflineProgress.toVisible()
                    // The status is passed straight through as the bar's progress value.
                    pbOfflineProgress.progress = status
                    imvCancel.toVisible()
                }
                // At 100 nothing is shown, not even a completion icon.
                100 -> {
                    ivOfflineStatus.toGone()
                    imvCancel.toGone()
                    pbOfflineProgress.toGone()
                }
            }
        }
    }
}
