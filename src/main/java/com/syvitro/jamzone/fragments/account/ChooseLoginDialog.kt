/*
 * Hosts the login flow as a full-screen fragment that swaps login, forgot-password and
 * create-account screens into its login_content container when request events arrive on the
 * EventBus. It registers with the bus in onResume and unregisters in onPause, so requests are
 * handled only while it is resumed. Every resume also resets the content to the login screen.
 */
package com.syvitro.jamzone.fragments.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentChooseLoginDialogBinding
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class ChooseLoginDialog : Fragment(R.layout.fragment_choose_login_dialog) {

    private val binding by viewBinding(FragmentChooseLoginDialogBinding::bind)
    private val eventBus: EventBus by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the backdrop outside the content closes the dialog.
        binding.root.setOnClickListener {
            close()
        }
        binding.close.setOnClickListener {
            close()
        }
        // Swallow clicks on the content so they don't reach the root and close the dialog
        binding.content?.setOnClickListener { }
    }

    /**
     * Pops down to and including the entry named "login_dialog", and does nothing if the fragment
     * is detached.
     */
    private fun close() {
        fragmentManager?.popBackStackImmediate("login_dialog", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this)
        showFragment(LoginFragment.newInstance())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestForgotPassword(req: ForgotPasswordRequest) {
        showFragment(ForgotPasswordFragment.newInstance(req))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginRequest(req: LoginRequest) {
        showFragment(LoginFragment.newInstance())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createAccountRequest(req: CreateAccountRequest) {
        showFragment(CreateAccountFragment.newInstance(req))
    }

    /**
     * A token that is not valid is ignored and leaves the dialog open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewToken(token: Token) {
        if (token.isValid) {
            close()
        }
    }

    /**
     * With name left null, no back stack entry is added, so Back does not return to the previous
     * inner screen.
     */
    private fun showFragment(fragment: Fragment, name: String? = null) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.fade_in,
                R.animator.fade_out,
                R.animator.fade_in,
                R.animator.fade_out
            )
            .replace(R.id.login_content, fragment)
            .apply { name?.let { addToBackStack(it) } }
            .commit()
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    companion object {
        fun newInstance() = ChooseLoginDialog()
    }
}
