package com.syvitro.jamzone.utils

import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.R

/** A dialog showing only the loading layout, for waits the user must not leave. */
class LoadingDialog : DialogFragment(R.layout.loading) {

    companion object {
        fun newInstance() = LoadingDialog()
    }
}
