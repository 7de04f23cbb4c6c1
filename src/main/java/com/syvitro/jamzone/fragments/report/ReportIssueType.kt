/*
 * Pairs each kind of reported issue with its label string and a fixed list position; fromPosition
 * maps a position back to its kind.
 */
package com.syvitro.jamzone.fragments.report

import androidx.annotation.StringRes
import com.syvitro.jamzone.R

enum class ReportIssueType(@StringRes val res: Int, val position: Int)
{
    AUDIO(R.string.apps_audio, 0),
    DIAGRAM(R.string.jz_report_issue_diagram, 1),
    CHORD(R.string.jz_report_issue_chord, 2),
    LYRICS(R.string.jz_report_issue_lyrics, 3);

    companion object
    {
        // Linear scan over all entries; a position with no entry, such as 4 or -1, gives null.
        fun fromPosition(position: Int) : ReportIssueType?
        {
            for(v in values())
            {
                if(v.position == position) return v
            }
            return null
        }
    }
}
