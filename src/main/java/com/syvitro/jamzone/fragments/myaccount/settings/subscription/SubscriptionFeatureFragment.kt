/*
 * Shows one subscription plan page, chosen by the ARG_POSITION argument (0 for premium, 1 for
 * pro), with its title, description, feature icons and a subscribe button. The button's label and
 * action depend on the user's current level, where that subscription was bought, and any
 * free-month voucher. The same position also picks the SubscriptionId that is handed to the view
 * model. Once the view exists, observers show a blocking loading dialog while the view model is
 * busy and send the user to login when it reports that an account is required. While resumed, the
 * page listens on the event bus for PurchaseEnd and switches to the discover tab.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.subscription

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.SettingsNavGraphDirections
import com.syvitro.jamzone.databinding.FragmentSubscriptionFeatureBinding
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.SubscriptionOrigin
import com.syvitro.jamzone.service.PaidService
import com.syvitro.jamzone.service.SubscriptionId
import com.syvitro.jamzone.service.analytics.PurchaseEnd
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.LoadingDialog
import com.syvitro.jamzone.utils.isTablet
import com.syvitro.jamzone.utils.viewBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.Locale

class SubscriptionFeatureFragment : Fragment(R.layout.fragment_subscription_feature) {

    private val binding: FragmentSubscriptionFeatureBinding by viewBinding(
        FragmentSubscriptionFeatureBinding::bind
    )

    private val userManager by inject<UserManager>()
    private val eventBus by inject<EventBus>()

    /**
     * Bundle.getInt returns 0 when the key is absent, so this is null only when there are no
     * arguments at all; a missing key still yields 0 and a premium view model.
     */
    private val position: Int? by lazy { arguments?.getInt(ARG_POSITION) }
    /**
     * Positions 0 and 1 map to PREMIUM and PRO; any other position, or no arguments, passes null
     * to the view model.
     */
    internal val viewModel: SubscriptionViewModel by viewModel {
        parametersOf(
            when (position) {
                0 -> SubscriptionId.PREMIUM
                1 -> SubscriptionId.PRO
                else -> null
            }
        )
    }

    /**
     * Holds the single loading dialog currently shown; null means none is showing, and the loading
     * observer relies on that to avoid stacking dialogs.
     */
    internal var loadingDialog: DialogFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is filled and observers started only when the key is present; without it the
        // layout stays as inflated and no view model flows are collected.
        arguments?.let {
            if (it.containsKey(ARG_POSITION)) {
                val position = it.getInt(ARG_POSITION)
                initView(position)
                initObservers()
            }
        }
    }

    private fun initObservers() {
        // The OK button leaves the plan page for the discover tab, which requires the host
        // activity to be MainActivity as the cast assumes.
        viewModel.onSubscriptionPurchased = {
            AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
                .setTitle(R.string.apps_alert_voucher_used_title)
                .setMessage(R.string.apps_alert_voucher_available_message)
                .setPositiveButton(R.string.apps_ok) { dialog, _ ->
                    (requireActivity() as MainActivity).navigateToTab(R.id.discover_fragment)
                    dialog.dismiss()
                }
                .create()
                .show()
        }

        lifecycleScope.launch {
            // flowWithLifecycle with the view lifecycle stops collection while the view is below
            // STARTED, and collectLatest keeps only the newest loading state.
            viewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { isLoading ->
                Timber.d("Show loading $isLoading")
                if (isLoading) {
                    // Two true values in a row still leave one dialog, because a new one is
                    // created only when none is held; it is not cancelable, so only a false value
                    // closes it.
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog.newInstance().apply {
                            isCancelable = false
                        }
                        loadingDialog?.show(childFragmentManager, "loading")
                    }
                } else {
                    // Clearing the field lets the next true value create a fresh dialog.
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
            }
        }

        lifecycleScope.launch {
            viewModel.exception.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // Only AccountRequiredException leads to login; tablets and phones use different
                // navigation graphs, so the global action differs.
                if (it is PaidService.AccountRequiredException) {
                    if (isTablet()) {
                        findNavController()
                            .navigate(
                                SettingsNavGraphDirections
                                    .actionGlobalLoginFragment3()
                            )
                    } else {
                        findNavController()
                            .navigate(
                                MainNavGraphDirections
                                    .actionGlobalLoginFragment()
                            )
                    }
                }
                // Called for every emitted exception, including ones that cause no navigation.
                viewModel.exceptionHandled()
            }
        }
    }

    private fun initView(position: Int) {
        // The price is read once when the view is built and is only used in the upgrade label.
        val price = viewModel.subscription?.priceStr
        binding.apply {
            when (position) {
                0 -> {
                    txvPlanTitle.text = this@SubscriptionFeatureFragment.resources.getText(R.string.jz_plan_premium)
                    txvPlanDesc.text = this@SubscriptionFeatureFragment.resources.getText(R.string.jz_purchase_premium_subscription_subtitle)
                    // The last matching free product wins
                    val numberOfFreeMonths =
                        userManager.getUserFreeProducts()?.lastOrNull { it.type == "PREMIUM".lowercase(Locale.ROOT) }?.numberOfMonths
                            ?: 0
                    // Manage is offered when the user is already premium, or has any paid level
                    // bought outside Android. For example, PRO bought elsewhere shows manage,
                    // while PRO bought on Android falls through to the voucher or upgrade
                    // branches.
                    if (userManager.subscriptionLevel == SubscriptionLevel.PREMIUM ||
                        (userManager.subscriptionLevel != SubscriptionLevel.NONE && userManager.getSubscriptionOrigin() != SubscriptionOrigin.ANDROID)
                    ) {
                        btnSubscribe.text = getString(R.string.apps_manage_subscription)
                        btnSubscribe.setOnClickListener {
                            (requireActivity() as MainActivity).openManageSubscription()
                        }
                    } else if (numberOfFreeMonths != 0) {
                        // The month count serves both as the plural quantity and as the format
                        // argument, so 1 and 3 months pick different plural forms.
                        btnSubscribe.text =
                            this@SubscriptionFeatureFragment.resources.getQuantityString(
                                R.plurals.jz_voucher_cta,
                                numberOfFreeMonths,
                                numberOfFreeMonths
                            )
                        btnSubscribe.setOnClickListener {
                            viewModel.buySubscriptionWithVoucher()
                        }
                    } else {
                        btnSubscribe.text = getString(R.string.jz_plan_upgrade_cta, price)
                        btnSubscribe.setOnClickListener {
                            viewModel.buySubscription(requireActivity())
                        }
                    }
                    // Premium marks only the offline feature as available.
                    txvFeatureOffline.setCompoundDrawablesWithIntrinsicBounds(
                        this@SubscriptionFeatureFragment.resources.getDrawable(
                            R.drawable.ic_feature_available,
                            null
                        ), null, null, null
                    )
                }
                1 -> {
                    txvPlanTitle.text = this@SubscriptionFeatureFragment.resources.getText(R.string.jz_plan_pro)
                    txvPlanDesc.text = this@SubscriptionFeatureFragment.resources.getText(R.string.jz_plan_pro_desc)
                    // The last matching free product wins
                    val numberOfFreeMonths =
                        userManager.getUserFreeProducts()?.lastOrNull { it.type == "PRO".lowercase(Locale.ROOT) }?.numberOfMonths ?: 0
                    // Unlike premium, only the PRO level gives manage here; the purchase origin is
                    // checked later, at click time.
                    if (userManager.subscriptionLevel == SubscriptionLevel.PRO) {
                        btnSubscribe.text = getString(R.string.apps_manage_subscription)
                        btnSubscribe.setOnClickListener {
                            (requireActivity() as MainActivity).openManageSubscription()
                        }
                    } else if (numberOfFreeMonths != 0) {
                        btnSubscribe.text =
                            this@SubscriptionFeatureFragment.resources.getQuantityString(
                                R.plurals.jz_voucher_cta,
                                numberOfFreeMonths,
                                numberOfFreeMonths
                            )
                        btnSubscribe.setOnClickListener {
                            viewModel.buySubscriptionWithVoucher()
                        }
                    } else {
                        btnSubscribe.text = getString(R.string.jz_plan_upgrade_cta, price)
                        btnSubscribe.setOnClickListener {
                            // A user with no origin or an Android origin buys through the view
                            // model; an origin from elsewhere opens subscription management
                            // instead, even though the button reads as an upgrade.
                            if (userManager.getSubscriptionOrigin() == null || userManager.getSubscriptionOrigin() == SubscriptionOrigin.ANDROID) {
                                viewModel.buySubscription(requireActivity())
                            } else {
                                (requireActivity() as MainActivity).openManageSubscription()
                            }
                        }
                    }
                    // Pro marks offline, MP3 import and public license as available.
                    txvFeatureOffline.setCompoundDrawablesWithIntrinsicBounds(
                        this@SubscriptionFeatureFragment.resources.getDrawable(
                            R.drawable.ic_feature_available,
                            null
                        ), null, null, null
                    )
                    txvFeatureMp3Import.setCompoundDrawablesWithIntrinsicBounds(
                        this@SubscriptionFeatureFragment.resources.getDrawable(
                            R.drawable.ic_feature_available,
                            null
                        ), null, null, null
                    )
                    txvFeaturePublicLicense.setCompoundDrawablesWithIntrinsicBounds(
                        this@SubscriptionFeatureFragment.resources.getDrawable(
                            R.drawable.ic_feature_available,
                            null
                        ), null, null, null
                    )
                }
            }
            // The terms and privacy links are wired for every position, including unknown ones.
            txvTos.setOnClickListener {
                (requireActivity() as MainActivity).openTerms()
            }
            txvPrivacy.setOnClickListener {
                (requireActivity() as MainActivity).openPrivacy()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the page shown receives the purchase end.
        eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so the fragment is never registered twice and gets
        // no events while paused.
        eventBus.unregister(this)
    }

    /**
     * Delivered on the main thread and only while resumed, so requireActivity is attached here;
     * the event's contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEnd(@Suppress("UNUSED_PARAMETER") event: PurchaseEnd) {
        (requireActivity() as MainActivity).navigateToTab(R.id.discover_fragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog belongs to this view; it is dismissed and cleared here so a recreated view
        // starts with no dialog held.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    companion object {
        /**
         * Bundle key for the plan position, read both by the lazy position and in onViewCreated.
         */
        const val ARG_POSITION = "ARG_POSITION"
    }
}
