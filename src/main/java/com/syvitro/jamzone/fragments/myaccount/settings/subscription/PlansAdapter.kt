/*
 * Supplies a ViewPager2 with two SubscriptionFeatureFragment pages, each given its page index
 * through its arguments.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.subscription

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PlansAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return SubscriptionFeatureFragment().apply {
            arguments = Bundle().apply {
                // Only 0 or 1 is stored here, since getItemCount limits the pages to two.
                putSerializable("ARG_POSITION", position)
            }
        }
    }
}
