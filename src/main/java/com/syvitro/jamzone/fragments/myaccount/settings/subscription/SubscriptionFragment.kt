/*
 * Shows the subscription screen: a two-colour title, then a ViewPager2 fed by PlansAdapter whose
 * pages are linked to tabs labelled premium and pro. The page opened first comes from the
 * navigation argument tabId, and the back arrow is hidden on tablets but pops the back stack
 * everywhere else.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.subscription

import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.text.buildSpannedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.tabs.TabLayoutMediator
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentSubscriptionBinding
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.utils.viewBinding

class SubscriptionFragment : Fragment(R.layout.fragment_subscription) {
    private val binding by viewBinding(FragmentSubscriptionBinding::bind)
    private val args by navArgs<SubscriptionFragmentArgs>()
    private lateinit var adapter: PlansAdapter
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the activity's profile tab stays selected when the user returns
        // to this screen.
        activityViewModel.setSelectedTab(TabList.PROFILE)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set colored txt title (JamZone + No limitation)
        val jamZone = getString(R.string.jz_plan_jam)
        binding.txvTitle.text = buildSpannedString {
            append(jamZone)
            append(' ')
            append(getString(R.string.apps_without_limits))
            // The span runs from the end of jamZone to the end of the text, so the space and the
            // second string are coloured while the plan name keeps its default colour.
            setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.pinkish_tan)),
                jamZone.length,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        adapter = PlansAdapter(this)
        binding.vpSubscription.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.vpSubscription) { tab, position ->
            tab.text = resources.getText(if (position == 0) R.string.jz_plan_premium else R.string.jz_plan_pro)
        }.attach()

        // Set after the adapter and mediator are attached; false jumps straight to the page
        // without a scroll animation.
        binding.vpSubscription.setCurrentItem(args.tabId, false)

        binding.imvBackArrow.apply {
            if ((requireActivity() as MainActivity).tablet) {
                this.toGone()
            } else {
                setOnClickListener { findNavController().popBackStack() }
            }
        }
    }
}
