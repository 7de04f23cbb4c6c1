/*
 * Shows the account and settings screen: sign-in state, profile name and subscription details come
 * from the view model's user-info flow, and the settings buttons open their screens. On tablets
 * those screens open in a nested nav host beside the menu, while on phones they open full-screen
 * through the outer graph. On tablets, navigate() skips a direction equal to lastDirection, and a
 * destination listener highlights the matching menu button through selectItem. The back callback
 * first unwinds the nested host, then pops the outer graph. Token events arrive over the event bus
 * only between onResume and onPause; each one triggers a profile refetch and toggles the logout
 * button.
 */
package com.syvitro.jamzone.fragments.myaccount

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.R
import com.syvitro.jamzone.SettingsNavGraphDirections
import com.syvitro.jamzone.databinding.FragmentMyAccountBinding
import com.syvitro.jamzone.fragments.account.CreateAccountRequest
import com.syvitro.jamzone.fragments.account.ForgotPasswordRequest
import com.syvitro.jamzone.model.ProfileInfo
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.viewBinding
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MyAccountFragment : Fragment(R.layout.fragment_my_account) {

    private val userManager: UserManager by inject()
    private val eventBus: EventBus by inject()
    internal val binding by viewBinding(FragmentMyAccountBinding::bind)

    private val viewModel: MyAccountViewModel by viewModel()
    private var isTablet = false
    private var tabletNavController: NavController? = null
    private val args: MyAccountFragmentArgs by navArgs()
    /**
     * navigate() skips any direction equal to this one, so on a tablet a tap whose direction
     * equals this starting value does nothing until another direction has been taken or
     * selectItem(null) or a nested back press clears it.
     */
    private var lastDirection: NavDirections? = SettingsNavGraphDirections.actionGlobalMyInformationsFragment()
    /**
     * Assigned only in the tablet branch of onViewCreated, before the destination listener that
     * calls selectItem is added, so selectItem never runs while this is unset.
     */
    private lateinit var selectableItems: List<Button>

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Check if there is a sub navigation
            if (isTablet && tabletNavController?.previousBackStackEntry != null && tabletNavController?.popBackStack() == true) {
                // Cleared because the nested host now shows an earlier screen, so a later tap on
                // the button for the screen just left must navigate again.
                lastDirection = null
                return
            }
            // With nothing left to unwind in the nested host, the outer graph pops this screen,
            // and the callback removes itself so later back presses reach the next handler.
            findNavController().popBackStack()
            remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hosting activity must be MainActivity; any other host makes this cast throw.
        isTablet = (requireActivity() as MainActivity).tablet

        // The collector is launched here but only runs while the view lifecycle is at least
        // STARTED.
        collectFlow()
        viewModel.fetchUserInfo()

        binding.includeMyAccount.logout.setOnClickListener {
            userManager.logout()
            // Called without a profile, so it only re-reads the token and switches between the
            // signed-in and signed-out layouts.
            initSignStatus()
        }

        val settingsBinding = binding.includeMyAccount.inclSettings

        /* Back pressed handling */
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)

        if (isTablet) {
            // Null when no NavHostFragment with this id exists among the child fragments; every
            // tablet navigate() call then does nothing.
            tabletNavController = (childFragmentManager.findFragmentById(R.id.nav_host_setting) as? NavHostFragment)?.navController

            binding.includeMyAccount.btnPremiumBanner.setOnClickListener {
                // The premium banner opens tab 0 and the pro banner tab 1 of the same subscription
                // destination.
                navigate(SettingsNavGraphDirections.actionGlobalSubscriptionFragment().setTabId(0))
            }

            binding.includeMyAccount.btnProBanner.setOnClickListener {
                navigate(SettingsNavGraphDirections.actionGlobalSubscriptionFragment().setTabId(1))
            }

            binding.includeMyAccount.title.toGone()
            binding.includeMyAccount.separator.toGone()

            binding.includeMyAccount.btnSettingsInfo.setOnClickListener {
                navigate(SettingsNavGraphDirections.actionGlobalMyInformationsFragment())
            }

            settingsBinding.btnSettingsAudio.setOnClickListener {
                navigate(SettingsNavGraphDirections.actionGlobalAudioSettingsFragment())
            }

            settingsBinding.btnMyInstrument.setOnClickListener {
                navigate(SettingsNavGraphDirections.actionGlobalMyInstrumentSettingsFragment())
            }

            settingsBinding.btnSettingsPlayer.setOnClickListener {
                navigate(SettingsNavGraphDirections.actionGlobalPlayerSettingsFragment())
            }

            settingsBinding.btnSettingsMixer.setOnClickListener {
                navigate(SettingsNavGraphDirections.actionGlobalMixerSettingsFragment())
            }

            settingsBinding.btnSettingsSetlist.setOnClickListener {
                navigate(SettingsNavGraphDirections.actionGlobalSetlistSettingsFragment())
            }

            selectableItems = listOf(
                binding.includeMyAccount.btnLogin,
                binding.includeMyAccount.btnSettingsInfo,
                binding.includeMyAccount.inclSettings.btnMyInstrument,
                binding.includeMyAccount.inclSettings.btnSettingsAudio,
                binding.includeMyAccount.inclSettings.btnSettingsPlayer,
                binding.includeMyAccount.inclSettings.btnSettingsMixer,
                binding.includeMyAccount.inclSettings.btnSettingsSetlist
            )

            // Fires for every change in the nested host, including back pops, so the highlight
            // follows the shown screen and not only taps. The subscription screen clears all
            // highlights, and any other destination id leaves the current highlight as it is.
            tabletNavController?.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.playerSettingsFragment -> selectItem(binding.includeMyAccount.inclSettings.btnSettingsPlayer)
                    R.id.myInstrumentSettingsFragment -> selectItem(binding.includeMyAccount.inclSettings.btnMyInstrument)
                    R.id.audioSettingsFragment -> selectItem(binding.includeMyAccount.inclSettings.btnSettingsAudio)
                    R.id.setlistSettingsFragment -> selectItem(binding.includeMyAccount.inclSettings.btnSettingsSetlist)
                    R.id.mixerSettingsFragment -> selectItem(binding.includeMyAccount.inclSettings.btnSettingsMixer)
                    R.id.subscriptionFragment -> selectItem(null)
                    R.id.myInformationsFragment -> selectItem(binding.includeMyAccount.btnSettingsInfo)
                    R.id.loginFragment3, R.id.createAccountFragment2 -> selectItem(binding.includeMyAccount.btnLogin)
                }
            }
        } else {
            // Phone branch: each button pushes a full-screen destination on the outer graph, and
            // lastDirection plays no part.
            binding.includeMyAccount.btnPremiumBanner.setOnClickListener {
                findNavController().navigate(MyAccountFragmentDirections.actionMyAccountFragmentToSubscriptionFragment().setTabId(0))
            }

            binding.includeMyAccount.btnProBanner.setOnClickListener {
                findNavController().navigate(MyAccountFragmentDirections.actionMyAccountFragmentToSubscriptionFragment().setTabId(1))
            }

            binding.includeMyAccount.btnSettingsInfo.setOnClickListener {
                findNavController().navigate(MyAccountFragmentDirections.actionMyAccountFragmentToMyInformationsFragment())
            }

            settingsBinding.btnMyInstrument.setOnClickListener {
                findNavController().navigate(MyAccountFragmentDirections.actionMyAccountFragmentToMyInstrumentSettingsFragment())
            }

            settingsBinding.btnSettingsSetlist.setOnClickListener {
                findNavController().navigate(MyAccountFragmentDirections.actionMyAccountFragmentToSetlistSettingsFragment())
            }

            settingsBinding.btnSettingsMixer.setOnClickListener {
                findNavController().navigate(MyAccountFragmentDirections.actionMyAccountFragmentToMixerSettingsFragment())
            }

            settingsBinding.btnSettingsPlayer.setOnClickListener {
                findNavController().navigate(MyAccountFragmentDirections.actionMyAccountFragmentToPlayerSettingsFragment())
            }

            settingsBinding.btnSettingsAudio.setOnClickListener {
                findNavController().navigate(MyAccountFragmentDirections.actionMyAccountFragmentToAudioSettingsFragment())
            }
        }

        // These four buttons behave the same in both layouts and delegate to the hosting
        // MainActivity.
        settingsBinding.btnSettingsTos.setOnClickListener {
            (requireActivity() as MainActivity).openTerms()
        }

        settingsBinding.btnSettingsPrivacy.setOnClickListener {
            (requireActivity() as MainActivity).openPrivacy()
        }

        settingsBinding.btnSettingsHelpCenter.setOnClickListener {
            (requireActivity() as MainActivity).openFAQ()
        }

        settingsBinding.btnSettingsLicence.setOnClickListener {
            (requireActivity() as MainActivity).openMusicLicense()
        }

        // Sets visibility from the token alone; name and subscription text are filled in later,
        // when the flow delivers profile data.
        initSignStatus()
        binding.includeMyAccount.txvBuildVersion.apply {
            text = version
            setOnClickListener {
                // Tapping the version label opens the credits dialog.
                showCredits()
            }
        }

        // Reads the token held at view creation; later changes come through onNewToken.
        checkToken(userManager.token)
    }

    /**
     * Clears the tint of every selectable button, then tints the chosen one. A null argument
     * clears all tints and also resets lastDirection, so the next tap navigates even if it repeats
     * the previous direction.
     */
    private fun selectItem(button: Button?) {
        if (button == null) {
            selectableItems.forEach {
                it.backgroundTintList = null
            }
            // Reset the last navigated direction
            lastDirection = null
            return
        } else {
            selectableItems.forEach {
                it.backgroundTintList = null
            }
        }
        // Button styling
        button.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.settings_background, null))
        // ADD sums the tint with the button's own background instead of replacing it.
        button.backgroundTintMode = PorterDuff.Mode.ADD
    }

    override fun onResume() {
        super.onResume()
        if (isTablet) {
            // Runs on every resume. Because navigate() compares against lastDirection, resuming
            // again with the same redirection does not push the same screen a second time while
            // lastDirection still equals it.
            when (args.redirection) {
                Redirection.SUBSCRIPTION -> {
                    navigate(SettingsNavGraphDirections.actionGlobalSubscriptionFragment().setTabId(1))
                }
                Redirection.LOGIN -> {
                    navigate(SettingsNavGraphDirections.actionGlobalLoginFragment3())
                }
                else -> {}
            }
        }
        // Registration is paired with onPause so events reach this fragment only while it is
        // resumed, and EventBus is never asked to register the same subscriber twice, which it
        // rejects.
        eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    override fun onDestroy() {
        // Needed because the callback was added without a lifecycle owner; otherwise the
        // activity's dispatcher would keep calling into this destroyed fragment.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * Only affects the nested host. Tapping Audio twice in a row navigates once: the first tap
     * stores the direction, and the second tap's direction equals it and is skipped. On a phone
     * the controller is null, so nothing navigates, but lastDirection is still updated.
     */
    private fun navigate(direction: NavDirections) {
        if (direction != lastDirection) {
            tabletNavController?.navigate(direction)
            lastDirection = direction
        }
    }

    private fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.userInfoFlow
                .collect { response ->
                    if (response.loading) {
                        binding.includeMyAccount.grpCdvContent.toInvisible()
                        binding.includeMyAccount.prbInfoLoading.toVisible()
                    }

                    // When we receive data, we can update the view
                    response.data?.let {
                        binding.includeMyAccount.grpCdvContent.toVisible()
                        binding.includeMyAccount.prbInfoLoading.toInvisible()
                        initSignStatus(it)
                    }
                }
        }
    }

    private fun clearBackstack() {
        try {
            childFragmentManager.apply {
                popBackStackImmediate(null, POP_BACK_STACK_INCLUSIVE)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * MAIN thread mode lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewToken(token: Token) {
        // The refetch feeds the flow again, which calls initSignStatus with the new profile.
        viewModel.fetchUserInfo()
        // Uses the token carried by the event, not the one read from userManager.
        checkToken(token)
        if (isTablet && tabletNavController?.currentDestination?.id == R.id.createAccountFragment2)
            // Pops the sign-up screen, whose own handler navigates the phone graph. A login screen
            // pops itself, after this handler: popping it here too would empty the panel.
            tabletNavController?.popBackStack()
    }

    private fun checkToken(token: Token) {
        if (token.isValid) {
            binding.includeMyAccount.logout.toVisible()
        } else {
            // Gone rather than invisible, so the layout closes the gap.
            binding.includeMyAccount.logout.toGone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateAccountRequest(@Suppress("UNUSED_PARAMETER") req: CreateAccountRequest) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForgotPasswordRequest(@Suppress("UNUSED_PARAMETER") req: ForgotPasswordRequest) {
    }

    @Suppress("MaxLineLength")
    internal fun initSignStatus(profileInfo: ProfileInfo? = null) {
        // Short localized date-time style in the first locale of the current configuration.
        val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withLocale(resources.configuration.locales[0])
        if (userManager.token.isValid) {
            binding.includeMyAccount.btnLogin.toGone()
            binding.includeMyAccount.cdvUserInfo.toVisible()
            binding.includeMyAccount.btnSettingsInfo.toVisible()
            // Without a profile, the name, subscription text and banners keep their current
            // values; only the visibility changes.
            if (profileInfo != null) {
                binding.includeMyAccount.txvUserName.text = profileInfo.login
                // The end time is read in UTC and shifted to the device's current offset. For
                // example, 22:00 UTC shows as 00:00 the following day at offset +02:00.
                val profileExpireTime = profileInfo.subscriptionEndDate
                    ?.atZone(ZoneOffset.UTC)
                    ?.toOffsetDateTime()
                    ?.withOffsetSameInstant(OffsetDateTime.now().offset)

                // NONE shows only the premium banner and leaves the pro banner as it was; PREMIUM
                // swaps to the pro banner; PRO hides both.
                when (userManager.subscriptionLevel) {
                    SubscriptionLevel.NONE -> {
                        binding.includeMyAccount.cdvPremiumBanner.toVisible()
                        binding.includeMyAccount.txvUserSubscriptionDetail.text = resources.getString(R.string.jz_subscription_caption_free)
                        binding.includeMyAccount.txvSubscriptionBadge.text = resources.getString(R.string.jz_plan_free)
                    }
                    SubscriptionLevel.PREMIUM -> {
                        binding.includeMyAccount.cdvPremiumBanner.toGone()
                        binding.includeMyAccount.txvUserSubscriptionDetail.text = resources.getString(
                            R.string.jz_subscription_caption_active,
                            resources.getString(R.string.jz_subscription_premium_plan),
                            profileExpireTime?.format(formatter)
                        )
                        binding.includeMyAccount.txvSubscriptionBadge.text = resources.getString(R.string.jz_plan_premium)
                        binding.includeMyAccount.cdvProBanner.toVisible()
                    }
                    SubscriptionLevel.PRO -> {
                        binding.includeMyAccount.cdvPremiumBanner.toGone()
                        binding.includeMyAccount.txvUserSubscriptionDetail.text = resources.getString(
                            R.string.jz_subscription_caption_active,
                            resources.getString(R.string.jz_subscription_pro_plan),
                            profileExpireTime?.format(formatter)
                        )
                        binding.includeMyAccount.txvSubscriptionBadge.text = resources.getString(R.string.jz_plan_pro)
                        binding.includeMyAccount.cdvProBanner.toGone()
                    }
                }
            }
        } else {
            // On a tablet this opens the login screen in the nested host directly, bypassing the
            // lastDirection check; on a phone the controller is null and this line does nothing.
            tabletNavController?.navigate(SettingsNavGraphDirections.actionGlobalLoginFragment3())
            binding.includeMyAccount.btnSettingsInfo.toGone()
            binding.includeMyAccount.cdvUserInfo.toGone()
            binding.includeMyAccount.btnLogin.apply {
                toVisible()
                setOnClickListener {
                    // Here `this` is the button, so the fallback finds the controller from the
                    // view hierarchy. The direction is chosen to match: the nested graph's global
                    // login action on a tablet, or this fragment's outer-graph action on a phone.
                    val nav = tabletNavController ?: this.findNavController()
                    nav.navigate(
                        tabletNavController?.let {
                            SettingsNavGraphDirections.actionGlobalLoginFragment3()
                        } ?: MyAccountFragmentDirections.actionMyAccountFragmentToLoginFragment()
                    )
                }
            }
        }
    }

    private fun showCredits() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.superpowered_credit)
        // The OK button only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog?.dismiss() }
        builder.create().show()
    }

    private val version: String
        get() = String.format("v%s.%d", "3.6.4", 159)
}
