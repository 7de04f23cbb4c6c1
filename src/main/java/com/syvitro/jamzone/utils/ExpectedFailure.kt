/*
 * Sorts failures into expected ones, such as I/O errors or cancellation found anywhere in the
 * first ten links of the cause chain, and others. Expected failures are logged as warnings and the
 * rest as errors.
 */
package com.syvitro.jamzone.utils

import java.io.IOException
import java.util.concurrent.CancellationException

import timber.log.Timber

private const val MAX_CAUSE_DEPTH = 10

fun Throwable.isExpectedFailure(): Boolean {
    return generateSequence(this) { it.cause }
        .take(MAX_CAUSE_DEPTH)
        .any { it is IOException || it is CancellationException }
}

fun Throwable.logHandled() {
    if (isExpectedFailure()) {
        Timber.w(this)
    } else {
        Timber.e(this)
    }
}
