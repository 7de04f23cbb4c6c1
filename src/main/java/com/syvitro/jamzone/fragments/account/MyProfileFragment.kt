/*
 * Backs the profile tab screen: it inflates fragment_my_profile, and on every resume posts a
 * PageView event to the injected EventBus and marks PROFILE as the selected tab on the
 * activity-scoped view model. Services come from Koin, and the binding comes from the created
 * view.
 */
package com.syvitro.jamzone.fragments.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentMyProfileBinding
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class MyProfileFragment : Fragment(R.layout.fragment_my_profile) {

    private val userManager by inject<UserManager>()
    private val eventBus by inject<EventBus>()

    private var allViews = listOf<View>()
    private val coroutineHelper = CoroutineHelper(lifecycle)
    private val binding: FragmentMyProfileBinding by viewBinding(FragmentMyProfileBinding::bind)
    /**
     * Scoped to the host activity, so this is the same instance the activity and its other
     * fragments see.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()


    companion object {

        @JvmStatic
        fun newInstance() = MyProfileFragment()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



    }

    override fun onResume() {
        super.onResume()

        // Runs in onResume, so the page view is reported each time the screen returns to the
        // foreground, not only on first creation.
        eventBus.post(PageView(activity, "My Profile"))
		activityViewModel.setSelectedTab(TabList.PROFILE)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponseException(error: ResponseException) {}


}
