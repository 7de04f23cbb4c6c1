/*
 * Runs a sign-up form: text in the email and password fields enables the create button, and
 * submitting hides the keyboard, swaps the form for a loading view and asks UserManager to create
 * the account. The result comes back asynchronously over EventBus, which the fragment listens to
 * only between onResume and onPause. A Token posts a SignUp event and navigates to discover, while
 * a ResponseException restores the form and shows server messages on the matching fields. Fragment
 * arguments can prefill the email and password.
 */
package com.syvitro.jamzone.fragments.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.SettingsNavGraphDirections
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentCreateAccountBinding
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.analytics.SignUp
import com.syvitro.jamzone.service.network.ResponseException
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

open class CreateAccountFragment : Fragment(R.layout.fragment_create_account) {

    private val userManager: UserManager by inject()
    private val eventBus: EventBus by inject()
    private val binding: FragmentCreateAccountBinding by viewBinding(FragmentCreateAccountBinding::bind)
    private var allViews: List<View> = listOf()
    /**
     * Set only when the arguments carry an email; a missing password then becomes empty text.
     */
    private var req: CreateAccountRequest? = null
    private val coroutineHelper = CoroutineHelper(lifecycle)
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_EMAIL)?.let { email ->
                req = CreateAccountRequest(email, it.getString(ARG_PASSWORD).orEmpty())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener {
            // consumes clicks on the root view
        }
        binding.email.changeListener = { updateUi() }
        binding.password.changeListener = { updateUi() }
        // Validating the password field submits the form the same way the create button does.
        binding.password.validateListener = { createAccount() }
        binding.loginButton.setOnClickListener { onClickLogin() }
    }

    private fun onClickLogin() {
        // On tablets the settings graph is installed first so that its global login action can be
        // resolved; otherwise the local action from this fragment is used.
        if ((requireActivity() as MainActivity).tablet) {
            findNavController().apply {
                setGraph(R.navigation.settings_nav_graph)
                navigate(SettingsNavGraphDirections.actionGlobalLoginFragment3())
            }
        } else {
            findNavController()
                .navigate(CreateAccountFragmentDirections.actionCreateAccountFragmentToLoginFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // Built here rather than as a field because binding views exist only while the view is
        // alive; crossfade shows the first argument among these views.
        allViews = listOf(binding.createForm, binding.loadingView.loadingView)
        crossfade(binding.createForm, allViews)
        // Paired with unregister in onPause, so token or error events posted while the fragment is
        // paused are not received here.
        eventBus.register(this)
        // The prefill is applied again on every resume, replacing whatever the user typed if a
        // request was passed in.
        req?.let {
            binding.email.setText(it.login)
            binding.password.setText(it.password)
        }
        binding.createAccountButton.setOnClickListener { createAccount() }
        eventBus.post(PageView(activity, "Create My Account"))
        activityViewModel.setSelectedTab(TabList.PROFILE)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    private fun updateUi() {
        // The coupon is optional, so only email and password decide whether the button is enabled.
        binding.createAccountButton.isEnabled =
            binding.email.text.isNotEmpty() && binding.password.text.isNotEmpty()
    }

    /**
     * Nothing is returned to the caller; success or failure arrives later through onNewToken or
     * handleError.
     */
    private fun createAccount(): Job = coroutineHelper.launch {
        context?.let { hideKeyboard() }
        crossfade(binding.loadingView.loadingView, allViews)
        userManager.createAccount(
            binding.email.text,
            binding.password.text,
            binding.createAccountCoupon.text,
        )
    }

    private fun clearErrors() {
        binding.password.error = null
        binding.email.error = null
        binding.createAccountCoupon.error = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewToken(req: Token) {
        eventBus.post(SignUp())
        findNavController().navigate(MainNavGraphDirections.actionGlobalDiscoverFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleError(err: ResponseException) {
        // Earlier messages are cleared first so that fields the server no longer reports lose
        // their stale error.
        clearErrors()
        crossfade(binding.createForm, allViews)
        // Keys other than coupon, email and password are ignored, and a null response or message
        // map leaves every field without an error.
        err.errorResponse?.messages?.forEach {
            when (it.key) {
                "coupon" -> binding.createAccountCoupon.error = it.value
                "email" -> binding.email.error = it.value
                "password" -> binding.password.error = it.value
            }
        }
    }

    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_PASSWORD = "password"

        /**
         * A null request yields an empty Bundle, so onCreate leaves req null and no prefill
         * happens.
         */
        fun newInstance(req: CreateAccountRequest? = null) =
            CreateAccountFragment().apply {
                arguments = Bundle().apply {
                    req?.let {
                        putString(ARG_EMAIL, it.login)
                        putString(ARG_PASSWORD, it.password)
                    }
                }
            }
    }
}
