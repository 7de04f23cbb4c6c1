/*
 * Returns the receiver, running the given block on it only when the flag is true.
 */
package com.syvitro.jamzone.utils

inline fun <T: Any> T.applyIf(given: Boolean, apply: (T) -> Unit): T {
    if (given) apply(this)
    return this
}
