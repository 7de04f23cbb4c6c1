package com.syvitro.jamzone.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard from the fragment's view, or from the activity's focused view when the
 * fragment has none.
 */
fun Fragment.hideKeyboard() {
    val token = (view ?: requireActivity().currentFocus)?.windowToken ?: return
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(token, 0)
}

/** Gives view the focus and opens the soft keyboard on it. */
fun showSoftKeyboard(context: Context, view: View) {
    if (view.requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
