/*
 * Runs a password-change form whose submit button is enabled only while all three fields are
 * filled and the two new entries match. Submitting shows the loading panel and starts
 * `UserManager.updatePassword` in a lifecycle-bound coroutine. The outcome comes back through the
 * EventBus, which the fragment listens to only between onResume and onPause. An error response
 * returns to the form with per-field messages, and `PasswordUpdatedEvent` shows the success panel.
 */
package com.syvitro.jamzone.fragments.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentChangePasswordBinding
import com.syvitro.jamzone.fragments.myaccount.settings.BaseSettingsFragment
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.user.PasswordUpdatedEvent
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class ChangePasswordFragment : BaseSettingsFragment(R.layout.fragment_change_password) {
    private val userManager by inject<UserManager>()
    private val eventBus by inject<EventBus>()
    private val binding by viewBinding(FragmentChangePasswordBinding::bind)
    /**
     * Filled at the end of onViewCreated with the form, success and loading panels, which every
     * crossfade call here receives; until then it is empty.
     */
    private var allViews = emptyList<View>()

    private val coroutineHelper = CoroutineHelper(lifecycle)

    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // consume clicks on the root so they don't reach views below
        binding.root.setOnClickListener { }

        initAppBar(binding.inclAppBar, R.string.apps_password)

        // change password button status when changing any field
        binding.oldPassword.changeListener = { updateUi() }
        binding.newPassword.changeListener = { updateUi() }
        binding.newPasswordConfirmation.changeListener = { updateUi() }

        // submit the form from the confirmation field
        binding.newPasswordConfirmation.validateListener = { if (isValid()) changePassword() }

        binding.updatePasswordButton.setOnClickListener { changePassword() }

        binding.passwordUpdatedButton.setOnClickListener {
            eventBus.post(ShowMyProfileRequest())
        }

        allViews = listOf(binding.passwordForm, binding.passwordUpdated, binding.loadingView.loadingView)
    }

    override fun onResume() {
        super.onResume()
        // Because registration lasts only until onPause, error or success events posted while the
        // fragment is paused are not delivered to it.
        eventBus.register(this)

        eventBus.post(PageView(activity, "Update Password"))

        // Every resume shows the form again, even after a success or during a load.
        binding.passwordForm.crossfade(allViews)

        activityViewModel.setSelectedTab(TabList.PROFILE)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    /**
     * Example: old "abc", new "xyz" and confirmation "xyz" is valid, but confirmation "xy" or any
     * empty field is not. TextUtils.equals compares the character content.
     */
    private fun isValid(): Boolean = binding.oldPassword.text.isNotEmpty() &&
            binding.newPassword.text.isNotEmpty() &&
            binding.newPasswordConfirmation.text.isNotEmpty() &&
            TextUtils.equals(binding.newPassword.text, binding.newPasswordConfirmation.text)

    private fun updateUi() {
        binding.updatePasswordButton.isEnabled = isValid()
    }

    /**
     * Nothing here reads the outcome; the UI changes again only when onError or
     * onPasswordUpdatedEvent receives an event.
     */
    private fun changePassword() = coroutineHelper.launch {
        binding.loadingView.loadingView.crossfade(allViews)

        // reset errors
        clearErrors()

        userManager.updatePassword(binding.oldPassword.text, binding.newPassword.text)
    }

    /**
     * Only the old and new password fields are given errors; the confirmation field never is.
     */
    private fun clearErrors() {
        binding.oldPassword.error = null
        binding.newPassword.error = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onError(err: ResponseException) {
        binding.passwordForm.crossfade(allViews)
        // A null errorResponse or messages leaves the form with no field errors. Keys other than
        // the two below are ignored.
        err.errorResponse?.messages?.forEach { error ->
            when (error.key) {
                "current_password" -> binding.oldPassword.error = error.value
                "new_password" -> binding.newPassword.error = error.value
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordUpdatedEvent(event: PasswordUpdatedEvent) {
        // Clears messages left from an earlier failed attempt before the success panel is shown.
        clearErrors()

        binding.passwordUpdated.crossfade(allViews)
    }

}
