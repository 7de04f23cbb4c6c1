/*
 * Sends an issue report to userManager on the IO dispatcher without waiting for or returning a
 * result.
 */
package com.syvitro.jamzone.fragments.report

import androidx.lifecycle.ViewModel
import com.syvitro.jamzone.service.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportIssueViewModel(val userManager: UserManager) : ViewModel()
{
    fun reportIssue(songId: Long, timeStamp: Double?, chord: String?, instrument: String, message: String, issueType: String, level: String?)
    {
        // This scope is new and not viewModelScope, so clearing the view model does not cancel the
        // report.
        CoroutineScope(Dispatchers.IO).launch {
            userManager.reportIssue(songId, timeStamp, chord, instrument, message, issueType, level)
        }
    }
}
