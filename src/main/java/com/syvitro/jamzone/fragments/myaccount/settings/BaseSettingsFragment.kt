/*
 * Shared base for settings screens. Subclasses pass their layout id and call initAppBar from
 * onViewCreated, once their binding exists.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syvitro.jamzone.databinding.LayoutAppBarBinding
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.isTablet

open class BaseSettingsFragment(layoutId: Int) : Fragment(layoutId) {
    fun initAppBar(binding: LayoutAppBarBinding, @StringRes titleRes: Int? = null) {
        // On tablets the whole bar is hidden, so titleRes is ignored there.
        if (isTablet()) {
            binding.root.toGone()
        } else {
            binding.imvBackArrow.toVisible()
            binding.imvBackArrow.setOnClickListener { findNavController().popBackStack() }
            titleRes?.let { binding.title.text = resources.getText(it) }
        }
    }
}
