package com.syvitro.jamzone.utils

import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Must run on the main thread, as executePendingTransactions requires. Throws if the dialog or its
 * window is still missing after the transaction.
 */
fun DialogFragment.showImmersive(fragmentManager: FragmentManager) {
    // Show the dialog.
    show(fragmentManager, null)
    // It is necessary to call executePending transactions so that the manager can immediately
    // execute the pending transaction to load the dialog's views before its window is configured.
    fragmentManager.executePendingTransactions()
    // Copy the activity's system UI visibility to the dialog.
    dialog?.window!!.decorView.systemUiVisibility = requireActivity().window.decorView.systemUiVisibility
    // Make the dialog window focusable.
    dialog?.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
}

/**
 * An Intent argument maker property delegate
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any?> Fragment.argument(key: String, default: T? = null): Lazy<T> = lazy {
    // Read on first access. A missing key uses default, and if both are null it throws
    // IllegalStateException.
    val value = arguments?.get(key)
    // The cast is unchecked, so a value of the wrong type fails where it is used, not here.
    checkNotNull(value ?: default) { "Intent Argument $key is missing" } as T
}

/**
 * An optional Intent argument maker property delegate
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any?> Fragment.nullableArgument(key: String, default: T? = null): Lazy<T?> = lazy {
    (arguments?.get(key) ?: default) as T?
}
