/*
 * Inflates the main activity's view binding from the activity's own layout inflater, producing a
 * fresh binding each time it is invoked.
 */
package com.syvitro.jamzone

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.syvitro.jamzone.databinding.ActivityMainBinding

class ActivityMainBindingFactory(
    private val activity: FragmentActivity,
): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityMainBinding.inflate(activity.layoutInflater)
    }
}
