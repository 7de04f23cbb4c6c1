/*
 * Compact controls overlay that PlayerActivity shows on phones when the mixer is requested; it
 * adds no logic beyond its layout.
 */
package com.syvitro.jamzone.player

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentPlayerSmallConstrolsBinding
import com.syvitro.jamzone.utils.viewBinding
import kotlin.jvm.JvmStatic

class PlayerSmallConstrlsFragment : Fragment(R.layout.fragment_player_small_constrols) {

    companion object {
        @JvmStatic
        fun newInstance() = PlayerSmallConstrlsFragment()
    }

    private val binding: FragmentPlayerSmallConstrolsBinding by viewBinding(
        FragmentPlayerSmallConstrolsBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a listener, taps on empty parts of the overlay would reach the views underneath.
        binding.root.setOnClickListener {
            // Absorb clicks so they don't go through to the views below
        }
    }
}
