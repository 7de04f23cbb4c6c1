package com.syvitro.jamzone.utils

import android.view.View

import timber.log.Timber

/**
 * Views without an id report -1, which is not a resource, so a placeholder name is returned
 * instead of looking it up.
 */
fun View.getIdStr(): String {
    return if (id != -1) try { resources.getResourceName(id) } catch (e: android.content.res.Resources.NotFoundException) { "no-id" }
    else "no-id"
}

/**
 * Fades newView in and every other non-null view in the list out. It does nothing when newView is
 * null, and newView is skipped if it also sits in the list.
 */
fun crossfade(newView: View?, viewList: List<View?>, hide: Int = View.GONE) {
    if (newView != null) {
        val idStr = newView.getIdStr();
        val listStr = viewList.map { it?.getIdStr() }.joinToString(";")
        Timber.d("crossfade : $idStr  - in $listStr")
        // Falls back to 500 ms when the resources are unavailable.
        val shortAnimTime = newView.resources
            ?.getInteger(android.R.integer.config_shortAnimTime)?.toLong()
            ?: 500L
        viewList.filterNotNull().filter { it != newView }.forEach { hideView(it, shortAnimTime, hide) }
        showView(newView, shortAnimTime)
    }
}

@JvmName("crossfadeFrom")
fun View.crossfade(viewList: List<View?>, hide: Int = View.GONE) = crossfade(this, viewList, hide)

@JvmName("hideAll")
fun List<View?>.hideViews(hide: Int = View.GONE) = hideViews(this, hide)

fun hideViews(viewList: List<View?>, hide: Int = View.GONE) {
    // The duration comes from the first view only, and an empty list or a null first view gives
    // 500 ms.
    val context = viewList.firstOrNull()?.context
    val shortAnimTime = context?.resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong() ?: 500L
    viewList.forEach { view -> view?.let { hideView(it, shortAnimTime, hide) } }
}

private fun hideView(view: View, duration: Long, hide: Int) {
    view.animate().cancel() // Cancel any pending animation
    // An invisible or gone view is left as it is, so hide is never applied to it.
    if (view.visibility == View.VISIBLE) { // if it was visible
        if (view.alpha != 0f) { // and not already going to fade
            view.animate().alpha(0f) // then start animation
                .setDuration(duration)
                .withEndAction {
                    Timber.d("view gone: ${view.getIdStr()}")
                    view.visibility = hide // and set visibility - GONE or INVISIBLE depending on the need
                    view.alpha = 1f // and reset original alpha so it can be resumed later without issue
                }
        } else {
            view.visibility = hide
            view.alpha = 1f
        }
    }
}

private fun showView(view: View, duration: Long) {
    view.animate().cancel()
    // A partly faded-in view is restarted from alpha 0 rather than resumed.
    if (view.visibility == View.VISIBLE && view.alpha == 1f) { // if it is already visible and without alpha
        return
    }
    view.visibility = View.VISIBLE // switch to visible
    view.alpha = 0f // from 0 alpha
    view.animate().alpha(1f)
        .setDuration(duration)
}
