/*
 * Player content fragment that PlayerActivity.init places in the content container. Apart from
 * what it inherits, it only pads its player section clear of the top system bar or display cutout.
 */
package com.syvitro.jamzone.player

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentPlayerBinding
import com.syvitro.jamzone.utils.viewBinding
import kotlin.math.max

class PlayerFragment : AbstractPlayerFragment(R.layout.fragment_player) {

    companion object {
        fun newInstance() = PlayerFragment()
    }

    val binding: FragmentPlayerBinding by viewBinding(FragmentPlayerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleInsets()
    }

    private fun handleInsets() {
        // The top padding is the larger of the status bar and cutout insets; for example, 24 px
        // against 90 px gives 90 px. The insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val top = max(systemBars.top, cutout.top)
            binding.playerSection.updatePadding(top = top)
            insets
        }
    }
}
