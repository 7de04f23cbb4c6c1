/*
 * Converts sizes with the system display density and gives short calls for view visibility.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Divides by density: 30 at density 3 gives 10.
 */
fun Int.getPx() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by density: 10 at density 3 gives 30, truncated toward zero.
 */
fun Int.getDp() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.dp: Int @JvmName("dp") get() = getDp()

fun Context.getDrawableCompat(@DrawableRes drawable: Int) = ContextCompat.getDrawable(this, drawable)

// View visibility
fun View.toGone()=run {visibility = View.GONE}

fun View.toVisible()=run { visibility = View.VISIBLE }

fun View.toInvisible()=run { visibility = View.INVISIBLE }

fun View.toVisibleOrGone(visible: Boolean)=run { visibility = if(visible) View.VISIBLE else View.GONE }
