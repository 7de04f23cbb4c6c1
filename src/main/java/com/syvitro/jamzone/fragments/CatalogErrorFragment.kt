/*
 * Shows the catalog error screen, whose retry button navigates to the discover destination through
 * the navigation graph's generated action.
 */
package com.syvitro.jamzone.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentCatalogErrorBinding
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class CatalogErrorFragment: Fragment(R.layout.fragment_catalog_error) {

    private val eventBus: EventBus by inject()
    private val binding by viewBinding(FragmentCatalogErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry reloads nothing itself; it only navigates, leaving the discover destination to
        // load again.
        binding.retryButton.setOnClickListener {
            findNavController().navigate(CatalogErrorFragmentDirections.actionCatalogErrorFragmentToDiscoverFragment())
        }
    }
}
