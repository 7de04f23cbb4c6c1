package com.syvitro.jamzone.fragments.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.syvitro.jamzone.R
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentForgotPasswordBinding
import com.syvitro.jamzone.fragments.myaccount.settings.BaseSettingsFragment
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.user.PasswordLostSendedEvent
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.hideKeyboard
import com.syvitro.jamzone.utils.viewBinding
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Form for requesting a password reset. The form, confirmation and loading panels are swapped with
 * crossfade, and the outcome arrives as EventBus events rather than as a return value.
 */
class ForgotPasswordFragment : BaseSettingsFragment(R.layout.fragment_forgot_password) {
    private val userManager: UserManager by inject()
    private val eventBus: EventBus by inject()
    private var email: String? = null //email possibly given by previous view
    /**
     * Panels that crossfade switches between. Empty until onViewCreated fills it, so onResume must
     * run after the view exists.
     */
    private var allViews = listOf<View>()
    private val binding by viewBinding(FragmentForgotPasswordBinding::bind)
    private val coroutineHelper = CoroutineHelper(lifecycle)
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString(ARG_EMAIL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //keep click on fragment panel
        binding.root.setOnClickListener {}

        //init appbar
         initAppBar(binding.inclAppBar, R.string.apps_forgot_password)

        //register checking listener on email editText
        binding.forgotEmail.changeListener = { updateUi() }
        binding.forgotEmail.validateListener = { passwordLost() }

        //register action listener on forgot password button
        binding.forgotButton.setOnClickListener { passwordLost() }

        //register goToLogin action listener
        binding.forgotGoToLogin.setOnClickListener {
            eventBus.post(LoginRequest())
        }

        //load all view to show in the fragment
        allViews = listOf(binding.forgotContent, binding.forgotSent, binding.loadingView.loadingView)
    }

    //on view start
    override fun onResume() {
        super.onResume()
        //put given email in the email editText
        email?.let { binding.forgotEmail.setText(it) }
        //put the fragment content on top
        crossfade(binding.forgotContent, allViews)
        //register for event
        eventBus.register(this)

        //track pageView
        eventBus.post(PageView(activity, "Forgot Password"))
        activityViewModel.setSelectedTab(TabList.PROFILE)
    }

    //on view stop
    override fun onPause() {
        super.onPause()
        //unregister event
        eventBus.unregister(this)
    }

    /**
     * to manage if button is activated
     */
    private fun updateUi() {
        // A whitespace-only address keeps the button disabled.
        binding.forgotButton.isEnabled = binding.forgotEmail.text.isNotBlank()
    }

    /**
     * password forgot action: ask the user manager to handle the lost
     * password for the entered email
     */
    private fun passwordLost(): Job = coroutineHelper.launch {
        // hideKeyboard needs an attached fragment, so it is skipped once context is null.
        if (context != null) hideKeyboard()
        crossfade(binding.loadingView.loadingView, allViews)
        userManager.passwordLost(binding.forgotEmail.text)
    }

    /**
     * on password sended event -> show confirmation
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordLostSendedEvent(event: PasswordLostSendedEvent) {
        crossfade(binding.forgotSent, allViews)
        binding.forgotConfirmation.text = String.format(resources.getText(R.string.forgot_password_confirmation_desc).toString(), binding.forgotEmail.text)
    }

    /**
     * on passwordlost error -> show the content
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponseException(event: ResponseException) {
        // Any ResponseException posted while resumed brings back the form, so the user can retry.
        crossfade(binding.forgotContent, allViews)
    }

    companion object {
        private const val ARG_EMAIL = "email"

        /**
         * The email travels in the arguments Bundle, which survives the fragment being recreated.
         * A null email leaves the field empty.
         */
        fun newInstance(req: ForgotPasswordRequest): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()
            val args = Bundle()
            args.putString(ARG_EMAIL, req.email)
            fragment.arguments = args
            return fragment
        }
    }
}
