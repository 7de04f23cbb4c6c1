/*
 * Hosts the account area, showing either a profile screen or a login screen in a child container
 * depending on whether the current token is valid. It also swaps in account sub-screens when
 * requests for them arrive on the event bus. Services are fetched at attach time, the initial
 * token is checked when the view is created, and later tokens arrive through the bus, which is
 * subscribed only while the fragment is resumed. All child screens go through showFragment, which
 * skips the replace when the last child fragment already has the same class.
 */
package com.syvitro.jamzone.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syvitro.jamzone.module
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.R
import com.syvitro.jamzone.ShowTabEvent
import com.syvitro.jamzone.databinding.FragmentMyAccountBinding
import com.syvitro.jamzone.fragments.account.CreateAccountFragment
import com.syvitro.jamzone.fragments.account.CreateAccountRequest
import com.syvitro.jamzone.fragments.account.ForgotPasswordFragment
import com.syvitro.jamzone.fragments.account.ForgotPasswordRequest
import com.syvitro.jamzone.fragments.account.LoginFragment
import com.syvitro.jamzone.fragments.account.LoginRequest
import com.syvitro.jamzone.fragments.account.MyProfileFragment
import com.syvitro.jamzone.fragments.account.SignInWelcomeFragment
import com.syvitro.jamzone.fragments.settings.SettingsFragment
import com.syvitro.jamzone.service.Token
import com.syvitro.jamzone.service.UserService
import com.syvitro.jamzone.utils.showImmersive
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MyAccountFragment : Fragment(R.layout.fragment_my_account) {

    private lateinit var userService: UserService
    private lateinit var eventBus : EventBus

    private val binding: FragmentMyAccountBinding by viewBinding(FragmentMyAccountBinding::bind)

    /**
     * Both lateinit services are set here, before onViewCreated and onResume read them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        userService = context.module.userService
        eventBus = context.module.eventBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding exposes this view as nullable, so a layout variant may omit it and then no
        // listener is set.
        binding.myAccountPreferences?.setOnClickListener {
            (activity as MainActivity).showFragment(SettingsFragment.newInstance(), "preferences")
        }

        binding.logout.setOnClickListener {
            userService.logout()
        }

        // Applies the token present at view creation; later changes come through onNewToken.
        checkToken(userService.token)
    }

    override fun onResume() {
        super.onResume()
        // Registering only between onResume and onPause keeps the subscribers below from running
        // while the fragment is paused. The posted event names the profile menu item as the tab to
        // show.
        eventBus.register(this)
        eventBus.post(ShowTabEvent(R.id.menu_profile))
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewToken(token: Token) {
        checkToken(token)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestBuyCredits(req: BuyCreditRequest) {
        // The request is dropped when the fragment has no fragment manager, for example when it is
        // detached.
        fragmentManager?.let {
            BuyCreditsFragment.newInstance().showImmersive(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateAccountRequest(req : CreateAccountRequest) {
        // Named, so it goes on the back stack and Back returns to the previous child.
        showFragment(CreateAccountFragment.newInstance(req), "create_account", R.animator.rotate_in, R.animator.rotate_out)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginRequest(req : LoginRequest) {
        showFragment(LoginFragment.newInstance(), "login", R.animator.rotate_in, R.animator.rotate_out)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForgotPasswordRequest(req : ForgotPasswordRequest) {
        // Uses the default fade animations, but is still named and so added to the back stack.
        showFragment(ForgotPasswordFragment.newInstance(req), "forgot_password")
    }

    private fun checkToken(token: Token) {
        // The welcome dialog goes in the child manager, over whichever screen is chosen below.
        if(token.created) {
            val dialog = SignInWelcomeFragment.newInstance()
            dialog.show(childFragmentManager, "first_login")
        }

        // A valid token shows the profile with no back stack entry. An invalid one first empties
        // the back stack, so Back cannot reach account screens pushed earlier, then shows login.
        if(token.isValid) {
            showFragment(MyProfileFragment.newInstance())
        } else {
            clearBackstack()
            showFragment(LoginFragment.newInstance())
        }

        binding.logout.visibility = if(token.isValid) View.VISIBLE else View.GONE
    }

    fun clearBackstack() {
        try {
            // A null name with the inclusive flag pops every entry. Failures, such as a pop after
            // state is saved, are only logged.
            childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    fun showFragment(fragment: Fragment, fragmentName : String? = null, @AnimatorRes @AnimRes inAnim: Int = R.animator.fade_in, @AnimatorRes @AnimRes outAnim: Int = R.animator.fade_out) {
        val current = childFragmentManager.fragments.lastOrNull()

        // Already showing a fragment of the same type
        if (current?.javaClass == fragment.javaClass) {
            return
        }


        // The same pair is used for pop, so going back plays the same animations.
        val tx = childFragmentManager.beginTransaction().setCustomAnimations(inAnim, outAnim, inAnim, outAnim)
        tx.replace(R.id.account_content, fragment)
        // Only named transactions can be undone with Back.
        fragmentName?.apply { tx.addToBackStack(this) }
        tx.commit()
    }
}
