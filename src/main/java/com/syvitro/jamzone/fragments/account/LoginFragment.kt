/*
 * Runs a login form. The login button is enabled only while both fields are non-empty, and
 * pressing it or validating the password field hides the keyboard, shows the loading view and
 * passes the credentials to userManager.login. Results come back as EventBus events, not a return
 * value: a Token posts a Login analytics event and leaves the screen, and a ResponseException
 * restores the form with field errors. The subscriptions exist only between onResume and onPause.
 * The forgot-password and create-account links pass the typed text along, and on tablets they
 * switch the navigation graph first.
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
import com.syvitro.jamzone.databinding.FragmentLoginBinding
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.service.analytics.Login
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.sync.SyncManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.hideKeyboard
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Open so that LoginFragmentSettings can subclass it.
 */
open class LoginFragment : Fragment(R.layout.fragment_login) {

    companion object {
        fun newInstance() = LoginFragment()
    }

    /**
     * Set in onViewCreated, which runs before onResume and any click, so every crossfade call gets
     * both panes.
     */
    private var allViews = listOf<View>()

    private val userManager: UserManager by inject()
    private val syncManager: SyncManager by inject()
    private val eventBus: EventBus by inject()
    private val coroutineHelper = CoroutineHelper(lifecycle)
    private val binding: FragmentLoginBinding by viewBinding(FragmentLoginBinding::bind)
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow clicks so they don't reach views underneath
        binding.root.setOnClickListener {}

        // Re-checking on every change keeps the button state matched to the current text.
        binding.email.changeListener = { updateUi() }
        binding.password.changeListener = { updateUi() }
        binding.loginButton.setOnClickListener { login() }
        binding.password.validateListener = { login() }
        binding.passwordLost.setOnClickListener { onClickPasswordLost() }
        binding.createAccountButton.setOnClickListener { onClickCreateAccount() }
        // The form pane and the loading pane that crossfade switches between.
        allViews = listOf(
            binding.createAccountContentView,
            binding.loadingView.loadingView
        )
    }

    override fun onResume() {
        super.onResume()
        // Resuming always returns to the form, even if loading was showing when the fragment
        // paused.
        crossfade(binding.createAccountContentView, allViews)
        // Paired with unregister in onPause, so the subscribers below run only while resumed.
        eventBus.register(this)
        eventBus.post(PageView(activity, "Log in"))
        activityViewModel.setSelectedTab(TabList.PROFILE)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    private fun onClickPasswordLost() {
        if ((requireActivity() as MainActivity).tablet) {
            // The graph is replaced before navigating because the global action belongs to
            // settings_nav_graph.
            findNavController().setGraph(R.navigation.settings_nav_graph)
            val direction = SettingsNavGraphDirections.actionGlobalForgotPasswordFragment3(binding.email.text)
            findNavController().navigate(direction)
        } else {
            findNavController().setGraph(R.navigation.main_nav_graph)
            val direction = MainNavGraphDirections.actionGlobalForgotPasswordFragment(binding.email.text)
            findNavController().navigate(direction)
        }

    }

    private fun onClickCreateAccount() {

        if ((requireActivity() as MainActivity).tablet) {
            findNavController().setGraph(R.navigation.settings_nav_graph)
            val direction = SettingsNavGraphDirections
                    .actionGlobalCreateAccountFragment2(binding.email.text, binding.password.text)
            findNavController().navigate(direction)
        } else {
            // The phone path keeps the current graph and uses this fragment's own action.
            val action = LoginFragmentDirections.actionLoginFragmentToCreateAccountFragment(binding.email.text, binding.password.text)
            findNavController().navigate(action)
        }
    }

    private fun login() = coroutineHelper.launch {
        // Skips hiding the keyboard when the fragment has no context.
        if (context != null)
            hideKeyboard()
        crossfade(binding.loadingView.loadingView, allViews)
        // No result is read here; success and failure arrive through onNewToken and onError.
        userManager.login(
            email = binding.email.text,
            password = binding.password.text
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewToken(req: Token) {
        // The analytics event is posted before popping, while the fragment is still on the back
        // stack.
        eventBus.post(Login())
        findNavController().apply {
            popBackStack()
        }

    }


    private fun updateUi() {
        // For example, email "a@b" with an empty password leaves the button disabled.
        binding.loginButton.isEnabled =
            binding.email.text.isNotEmpty() && binding.password.text.isNotEmpty()
    }

    private fun clearErrors() {
        // Clears errors from the previous attempt so they don't remain under fields that are now
        // valid.
        binding.password.error = null
        binding.email.error = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onError(err: ResponseException) {
        clearErrors()
        crossfade(binding.createAccountContentView, allViews)
        // If errorResponse or messages is null, the form returns with its errors cleared. Keys
        // other than "password" and "email" are ignored.
        err.errorResponse?.messages?.entries?.forEach {
            when (it.key) {
                "password" -> binding.password.error = it.value
                "email" -> binding.email.error = it.value
            }
        }
    }
}
