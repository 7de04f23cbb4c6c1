/*
 * Each invoke inflates a new ActivityPlayerBinding from the activity's layout inflater, without
 * attaching it to a parent view.
 */
package com.syvitro.jamzone.player

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.syvitro.jamzone.databinding.ActivityPlayerBinding

internal class ActivityBindingFactory(private val activity: FragmentActivity) : Function0<ViewBinding> {
    override fun invoke() = ActivityPlayerBinding.inflate(activity.layoutInflater)
}
