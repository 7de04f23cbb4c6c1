/*
 * Hosts the invite-friends screen and, each time it resumes, picks which child screen fills the
 * invitation_content container. In onAttach it takes the user service, invitation service and
 * event bus from the context's module, before the view is built or onResume runs. onViewCreated
 * makes the title pop the back stack and makes the invitations button post an
 * InvitationListRequest on the bus. onResume launches a coroutine that fetches the profile and
 * swaps in either the limit-reached screen or the send screen, then posts a page-view event.
 */
package com.syvitro.jamzone.fragments.invitations

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentInviteFriendsBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.InvitationService
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.service.UserService
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus

class InviteFriendsFragment : Fragment(R.layout.fragment_invite_friends) {

    private val binding by viewBinding(FragmentInviteFriendsBinding::bind)

    private val coroutineHelper = CoroutineHelper(lifecycle)
    private lateinit var userService: UserService
    private lateinit var invitationService: InvitationService
    private lateinit var eventBus: EventBus

    private var allViews: List<View> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        userService = context.getModule().userService
        invitationService = context.getModule().invitationService
        eventBus = context.getModule().eventBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.songListTitle.setOnClickListener { fragmentManager?.popBackStack() }
        binding.viewInvitations.setOnClickListener { eventBus.post(InvitationListRequest()) }
    }

    override fun onResume() {
        super.onResume()
        coroutineHelper.launch {
            val profileInfo = userService.getProfileInfo()
            // A referral count of 0 or below shows the limit screen, and a count of 1 or more
            // shows the send form.
            if (profileInfo.referalLeft <= 0) {
                // Because this replace runs on every resume, coming back to the screen redoes the
                // choice with the current count.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.invitation_content, FriendsLimitReachFragment.newInstance())
                    .commit()
            } else {
                // The send screen gets the profile's first name and hides its own name field when
                // that name is non-empty.
                childFragmentManager.beginTransaction().replace(
                    R.id.invitation_content, SendInvitationFragment.newInstance(profileInfo.firstname))
                    .commit()
            }
        }
        eventBus.post(PageView(activity, "Invite Friends"))
    }

    companion object {
        fun newInstance() = InviteFriendsFragment()
    }

}
