/*
 * Shows a form for inviting a friend by email and sends the invitation through the invitation
 * service. The name given to newInstance goes into the arguments bundle and is read back in
 * onCreate. When that name is null or empty, the first-name field is shown. The invite button is
 * enabled only while the email field has text, and this is checked again on each edit and on
 * resume. Sending starts from the button or from the email field's validate listener. It runs in a
 * coroutine that crossfades to the loading view, calls the service, posts events, clears the email
 * and shows a confirmation dialog, and on failure it crossfades back.
 */
package com.syvitro.jamzone.fragments.invitations

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentInviteFriendsInviteBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.InvitationService
import com.syvitro.jamzone.service.InviteFriend
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.hideKeyboard
import com.syvitro.jamzone.utils.viewBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SendInvitationFragment : Fragment(R.layout.fragment_invite_friends_invite) {

    private var firstname: String? = null

    private lateinit var invitationService: InvitationService
    private lateinit var eventBus: EventBus
    private var allViews: List<View> = emptyList()
    private val coroutineHelper = CoroutineHelper(lifecycle)

    private val binding by viewBinding(FragmentInviteFriendsInviteBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments were set, firstname stays null, so the name field is shown.
        arguments?.let {
            firstname = it.getString(ARG_NAME)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        invitationService = context.getModule().invitationService
        eventBus = context.getModule().eventBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inviteFriendsEmail.setChangeListener { refreshInviteButton() }
        binding.inviteFriendsEmail.setValidateListener { inviteFriend() }
        // The first name field is only asked for when it isn't already known
        binding.inviteFriendsFirstname.visibility = when {
            firstname.isNullOrEmpty() -> View.VISIBLE
            else                      -> View.GONE
        }
        binding.inviteFriendsButton.setOnClickListener { inviteFriend() }

        // These are the two views that crossfade switches between, and inviteFriend needs this
        // list set before it runs.
        allViews = listOf(binding.contentView, binding.loadingView.loadingView)
    }

    override fun onResume() {
        super.onResume()
        refreshInviteButton()
    }

    private fun refreshInviteButton() {
        // There is no format check: an email field holding one character already enables the
        // button.
        binding.inviteFriendsButton.isEnabled = binding.inviteFriendsEmail.text.isNotEmpty()
    }

    private fun inviteFriend(): Job = coroutineHelper.launch {
        try {
            context?.hideKeyboard()
            crossfade(binding.loadingView.loadingView, allViews)
            // The first-name text is sent even when that field is hidden, in which case it is
            // whatever the field holds.
            invitationService.inviteFriends(binding.inviteFriendsEmail.text, binding.inviteFriendsFirstname.text)
            eventBus.post(InviteFriend())
            // The email is cleared only after the send succeeds, so after a failure the typed
            // address stays for a retry.
            binding.inviteFriendsEmail.setText("")
            crossfade(binding.contentView, allViews)
            InvitationSentDialogFragment.newInstance().show(childFragmentManager, "vote")
            eventBus.post(PageView(activity, "Invitation Sent"))
        } catch (e: Exception) {
            Timber.w(e)
            // Whichever step failed, the content view comes back so the form can be used again.
            crossfade(binding.contentView, allViews)
            // A send cancelled when the screen stops may have reached the server, so it is not reported.
            if (e !is CancellationException) {
                context?.let { Toast.makeText(it, R.string.generic_error_message, Toast.LENGTH_LONG).show() }
            }
        }
    }

    companion object {
        /**
         * The same key is used to write the name in newInstance and to read it in onCreate.
         */
        val ARG_NAME = "firstname"

        fun newInstance(name: String) =
            SendInvitationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, name)
                }
            }
    }
}
