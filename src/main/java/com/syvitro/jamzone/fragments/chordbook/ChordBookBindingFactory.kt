/*
 * Singleton function object that binds an already inflated fragment view to its generated
 * FragmentChordBookBinding, without inflating anything itself.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.view.View
import com.syvitro.jamzone.databinding.FragmentChordBookBinding

object ChordBookBindingFactory : (View) -> FragmentChordBookBinding {
    override fun invoke(view: View): FragmentChordBookBinding {
        return FragmentChordBookBinding.bind(view)
    }
}
