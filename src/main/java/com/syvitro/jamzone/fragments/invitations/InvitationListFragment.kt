/*
 * Loads the user's referral list and earned credits from InvitationService and shows them as a
 * table of rows. Each time the fragment resumes it hides the content, empty and loading views,
 * shows the loading view, and starts update through CoroutineHelper. update then either switches
 * to the empty view or fills the credit labels and rebuilds the table rows before switching to the
 * content view. onAttach must run before update, since it sets the services, and onViewCreated
 * must run before onResume, since it fills allViews.
 */
package com.syvitro.jamzone.fragments.invitations

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentInvitationListBinding
import com.syvitro.jamzone.databinding.FragmentInvitationListRowBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.InvitationService
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.text.SimpleDateFormat

class InvitationListFragment : Fragment(R.layout.fragment_invitation_list) {

    private lateinit var eventBus: EventBus
    private lateinit var invitationService: InvitationService

    /**
     * The content, loading and empty views, which are swapped as a group. The list stays empty
     * until onViewCreated fills it.
     */
    private var allViews: List<View> = listOf()
    /**
     * Row views added by the last update. They are tracked so the next update can remove exactly
     * those rows before adding new ones.
     */
    private val rowViews = mutableListOf<View>()
    /**
     * Short date style in the default locale, used for each referral's date.
     */
    private val dateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)

    private val binding by viewBinding(FragmentInvitationListBinding::bind)

    private val coroutineHelper = CoroutineHelper(lifecycle)

    companion object {

        fun newInstance() = InvitationListFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appContext = context.getModule()
        eventBus = appContext.eventBus
        invitationService = appContext.invitationService
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.songListTitle.setOnClickListener { fragmentManager?.popBackStack() }
        allViews = with(binding) {
            listOf(
                contentView,
                loadingView.loadingView,
                root.findViewById<View>(R.id.invitations_empty)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume hides all three states and reloads, so the list is refreshed each time the
        // user comes back to this screen.
        for (view in allViews) {
            view.isGone = true
        }
        binding.loadingView.loadingView.isVisible = true
        coroutineHelper.launch { update() }
    }

    private suspend fun update() {
        try {
            val result = invitationService.listFriends()
            // When there are no referrals, the credit labels and table are left untouched and only
            // the empty view is shown.
            if (result.referrals.isEmpty()) {
                crossfade(binding.invitationsEmpty, allViews)
                return
            }
            // These bindings are nullable, so the view is absent from some layout variants and the
            // safe call skips it there.
            binding.inviteCreditEarnedPastille?.text = result.credits.toString()
            // Singular when credits is 0 or 1 (for example, 1 gives generic_credit) and plural
            // from 2 upward (for example, 3 gives generic_credit_plural).
            binding.inviteCreditEarnedPastilleUnit?.setText(
                if (result.credits <= 1)
                    R.string.generic_credit
                else
                    R.string.generic_credit_plural
            )
            binding.inviteCreditEarned.text = resources.getString(
                R.string.invite_friends_nb_credits_earned,
                result.credits,
                if (result.credits <= 1)
                    resources.getString(R.string.generic_credit)
                else
                    resources.getString(R.string.generic_credit_plural)
            )
            // Without this removal, each resume would append a second copy of every row.
            rowViews.forEach { binding.inviteTable.removeView(it) }
            rowViews.clear()
            result.referrals.forEachIndexed { _, row ->
                val rowBinding = FragmentInvitationListRowBinding.inflate(layoutInflater)
                rowBinding.inviteEmail.text = row.email
                rowBinding.inviteDate.text = dateFormat.format(row.date)
                rowBinding.inviteStatus.text = resources.getString(
                    if (row.used)
                        R.string.invite_friends_invitation_status_used
                    else
                        R.string.invite_friends_invitation_status_pending
                )

                binding.inviteTable.addView(rowBinding.root)
                rowViews.add(rowBinding.root)
            }

            // Requests a fresh layout after rows are added or removed.
            binding.contentView.invalidate()
            binding.contentView.requestLayout()

            crossfade(binding.contentView, allViews)
        } catch (ex: Exception) {
            // On any failure the error is logged and posted on the event bus for another
            // subscriber to handle. The views stay as onResume left them, with the loading view
            // showing.
            Timber.w(ex)
            eventBus.post(ex)
        }
    }
}
