/*
 * Shows the signed-in user's profile (first name, last name, email, birth date), a subscription
 * card and the entry points for password change and account deletion. Profile data arrives from
 * the view model's flow, collected only while resumed; it fills the fields and the subscription
 * caption, and it sets df and birthdate, which the date picker reads later. Edits go back through
 * the view model when the keyboard's Done action fires or a date is picked. Server results arrive
 * on the EventBus, registered only between onResume and onPause. A ProfileUpdatedEvent clears a
 * field's error, and a ResponseException sets errors by key. Each navigation picks the settings
 * graph on tablets and the main graph otherwise.
 */
package com.syvitro.jamzone.fragments.account.myinfo

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.SettingsNavGraphDirections
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentMyInformationsBinding
import com.syvitro.jamzone.fragments.myaccount.settings.BaseSettingsFragment
import com.syvitro.jamzone.model.ProfileInfo
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.SubscriptionOrigin
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.user.ProfileField
import com.syvitro.jamzone.service.user.ProfileUpdatedEvent
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.GoLinkEnum
import com.syvitro.jamzone.utils.isTablet
import com.syvitro.jamzone.utils.viewBinding
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Main fragment to reach the different user's informations.
 */
open class MyInformationFragment :
    BaseSettingsFragment(R.layout.fragment_my_informations) {

    private val eventBus: EventBus by inject()
    private val userManager: UserManager by inject()

    internal val binding: FragmentMyInformationsBinding by viewBinding(FragmentMyInformationsBinding::bind)
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private val viewModel: MyInformationViewModel by viewModel()

    /**
     * Both stay null until the first profile emission with data. showDatePicker then falls back to
     * today's date and skips refreshing the birth date text while df is null.
     */
    internal var df: DateTimeFormatter? = null
    internal var birthdate: LocalDate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAppBar(binding.inclAppBar, R.string.my_profile_my_information)
        collectFlow()
        binding.cellFirstName.setOnClickListener { focusEditText(binding.edtFirstName) }

        // Only IME_ACTION_DONE sends the update. Returning false leaves the action unconsumed, so
        // the editor's default handling still runs.
        binding.edtFirstName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.updateProfile(
                    ProfileField.FIRST_NAME,
                    binding.edtFirstName.text.toString()
                )
                binding.edtFirstName.clearFocus()
            }
            false
        }
        binding.cellLastName.setOnClickListener { focusEditText(binding.edtLastName) }

        binding.edtLastName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.updateProfile(ProfileField.NAME, binding.edtLastName.text.toString())
                binding.edtLastName.clearFocus()
            }
            false
        }
        binding.cellEmail.setOnClickListener { focusEditText(binding.edtEmail) }

        binding.edtEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.updateProfile(ProfileField.EMAIL, binding.edtEmail.text.toString())
                binding.edtEmail.clearFocus()
            }
            false
        }
        binding.cellBirthday.setOnClickListener { showDatePicker() }

        // Touches on the password field are forwarded to its cell and then consumed by returning
        // true. The field never takes focus or raises the keyboard; the cell's click listener
        // handles the tap and opens the change-password screen.
        binding.edtPassword.setOnTouchListener { _, event ->
            binding.cellPassword.onTouchEvent(event)
            true
        }
        binding.cellPassword.setOnClickListener {
            if (isTablet()) {
                findNavController().navigate(
                    SettingsNavGraphDirections.actionGlobalChangePasswordFragment()
                )
            } else {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalChangePasswordFragment3()
                )
            }
        }

        // The label is set once, at view creation, and only for NONE; other levels keep the text
        // from the layout. A level change while this view exists does not update it.
        if (userManager.subscriptionLevel == SubscriptionLevel.NONE) {
            binding.btnManageSubscription.text =
                getString(R.string.jz_player_subscribe_button)
        }
        binding.btnManageSubscription.setOnClickListener {
            // NONE opens the subscription screen on tab 0. PREMIUM and PRO with an ANDROID origin
            // open tab 1. PREMIUM and PRO from any other origin hand off to MainActivity.
            when (userManager.subscriptionLevel) {
                SubscriptionLevel.NONE -> {
                    if (isTablet()) {
                        findNavController().navigate(
                            SettingsNavGraphDirections.actionGlobalSubscriptionFragment()
                                .setTabId(0)
                        )
                    } else {
                        findNavController().navigate(
                            MainNavGraphDirections.actionGlobalSubscriptionFragment()
                                .setTabId(0)
                        )
                    }
                }
                SubscriptionLevel.PREMIUM, SubscriptionLevel.PRO -> {
                    val subOrigin = userManager.getSubscriptionOrigin()
                    if (subOrigin == SubscriptionOrigin.ANDROID) {
                        if (isTablet()) {
                            findNavController().navigate(
                                SettingsNavGraphDirections.actionGlobalSubscriptionFragment()
                                    .setTabId(1)
                            )
                        } else {
                            findNavController().navigate(
                                MainNavGraphDirections.actionGlobalSubscriptionFragment()
                                    .setTabId(1)
                            )
                        }
                    } else {
                        // The cast requires the host activity to be MainActivity; any other host
                        // throws ClassCastException.
                        val mainActivity = requireActivity() as MainActivity
                        mainActivity.openManageSubscription()
                    }
                }
            }
        }

        binding.btnDeleteAccount.setOnClickListener {
            // A non-null origin means deletion is blocked, so a dialog about cancelling that
            // subscription is shown instead of opening the delete screen.
            val subOrigin = viewModel.shouldBlockDeleteAccountWithDialog()
            if (subOrigin != null) {
                manageDeleteAccountClicked(subOrigin)
            } else {
                if (isTablet()) {
                    findNavController().navigate(
                        SettingsNavGraphDirections.actionGlobalDeleteAccountFragment()
                    )
                } else {
                    findNavController().navigate(
                        MyInformationFragmentDirections.actionMyInformationsFragmentToDeleteAccountFragment()
                    )
                }
            }
        }
    }

    /**
     * Maps the origin to a dialog message and a help link. Origins other than ANDROID, APPLE and
     * AMAZON map to null, so the also block is skipped and no dialog appears.
     */
    private fun manageDeleteAccountClicked(type: SubscriptionOrigin) {
        when (type) {
            SubscriptionOrigin.ANDROID -> Pair(
                getString(R.string.apps_alert_delete_account_cancel_subscription_android_message),
                GoLinkEnum.CANCELANDROIDSUBSCRIPTIONHELPLNK
            )
            SubscriptionOrigin.APPLE -> Pair(
                getString(R.string.apps_alert_delete_account_cancel_subscription_apple_message),
                GoLinkEnum.CANCELAPPLESUBSCRIPTIONHELPLNK
            )
            SubscriptionOrigin.AMAZON -> Pair(
                getString(R.string.apps_alert_delete_account_cancel_subscription_amazon_message),
                GoLinkEnum.CANCELAMAZONSUBSCRIPTIONHELPLNK
            )
            else -> null
        }?.also { (text, linkType) ->
            with(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.apps_delete_account)
                    .setMessage(text)
                    .setNegativeButton(R.string.apps_learn_more) { d, _ ->
                        val uri = Uri.parse(linkType.createGoLink(requireContext()))
                        // The help link built for the current context opens in whatever app
                        // handles ACTION_VIEW for that URI, then the dialog is dismissed.
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                        d.dismiss()
                    }
                    .setPositiveButton(R.string.apps_ok) { d, _ ->
                        d.dismiss()
                    }
            ) {
                create().show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregistration in onPause, so events reach this
        // fragment only while it is resumed, and it is never registered twice.
        eventBus.register(this)
        // Posted on every resume, so each return to this screen counts as a new page view.
        eventBus.post(PageView(activity, "My Information"))
        activityViewModel.setSelectedTab(TabList.PROFILE)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    /**
     * Puts the focus in an editText and shows the keyboard
     * 
     * @param edt The editText to get the focus
     */
    private fun focusEditText(edt: EditText) {
        edt.requestFocus()
        // Moves the cursor to the end of the existing text instead of its start.
        edt.setSelection(edt.text.length)
        val imm =
            this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Collect profileInfo flow
     */
    private fun collectFlow() {
        // Collection is tied to the view's lifecycle, pauses whenever the fragment is not resumed,
        // and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.getProfileInfoFlow().collect {
                // Emissions without data are ignored, which leaves whatever the fields already
                // show.
                if (it.data != null) {
                    val info = it.data!!
                    initSubscription(info)
                    df = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                    // The stored birthday is read as an instant and turned into a calendar date in
                    // the device's zone. A null birthday leaves birthdate null, and the field
                    // shows an empty string.
                    birthdate = info.birthday?.toInstant()
                        ?.atZone(ZoneId.systemDefault())
                        ?.toLocalDate()
                    // Each emission overwrites the fields, including any text typed but not yet
                    // sent with Done.
                    binding.edtFirstName.setText(info.firstname)
                    binding.edtLastName.setText(info.name)
                    binding.edtBirthDate.setText(birthdate?.format(df) ?: "")
                    binding.edtEmail.setText(info.email)
                }
            }
        }
    }

    /**
     * Init subscription card
     */
    internal fun initSubscription(profileInfo: ProfileInfo) {
        // The end date is read at UTC and shifted to the device's current offset. Example: 22:00
        // UTC shows as 00:00 the next day at +02:00.
        val endSubDate = profileInfo.subscriptionEndDate?.atZone(ZoneOffset.UTC)
            ?.toOffsetDateTime()
            ?.withOffsetSameInstant(OffsetDateTime.now().offset)
        // Date and time use the short localized style of the first locale in the current
        // configuration.
        val formatter =
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
                .withLocale(resources.configuration.locales[0])

        // The caption follows the user manager's level, not a field of profileInfo. PREMIUM and
        // PRO share one template and differ only in the plan name passed in.
        when (userManager.subscriptionLevel) {
            SubscriptionLevel.NONE -> {
                binding.txvSubscriptionDesc
                    .text = resources.getString(R.string.jz_subscription_caption_free)
            }
            SubscriptionLevel.PREMIUM -> {
                binding.txvSubscriptionDesc
                    .text = resources.getString(
                    R.string.jz_subscription_caption_active,
                    (resources.getString(R.string.jz_subscription_premium_plan)),
                    endSubDate?.format(formatter)
                )
            }
            SubscriptionLevel.PRO -> {
                binding.txvSubscriptionDesc
                    .text = resources.getString(
                    R.string.jz_subscription_caption_active,
                    (resources.getString(R.string.jz_subscription_pro_plan)),
                    endSubDate?.format(formatter)
                )
            }
        }
    }

    /**
     * Show date picker to choose date of birth
     */
    private fun showDatePicker() {
        // The picker opens on the known birth date, or on today when none has loaded.
        val date = birthdate ?: LocalDate.now()

        val dialog = DatePickerDialog(
            requireContext(),
            { _, year: Int, month: Int, dayOfMonth: Int ->
                viewModel.updateProfileBirthDate(Date(year - 1900, month, dayOfMonth))
                // LocalDate months are one-based, hence month + 1. The same pick becomes
                // 1990-05-12.
                val pickedDate = LocalDate.of(year, month + 1, dayOfMonth)
                df?.let { binding.edtBirthDate.setText(pickedDate?.format(it) ?: "") }
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )

        // The dialog's buttons can be fetched only after show(), so the colours are set after it.
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdatedEvent(event: ProfileUpdatedEvent) {
        // Clears the error on whichever field the server confirmed, undoing an error set earlier
        // by onResponseException.
        when (event.field) {
            ProfileField.NAME -> {
                binding.edtLastName.error = null
            }
            ProfileField.FIRST_NAME -> {
                binding.edtFirstName.error = null
            }
            ProfileField.BIRTHDAY -> {
                binding.edtBirthDate.error = null
            }
            ProfileField.EMAIL -> {
                binding.edtEmail.error = null
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponseException(error: ResponseException) {
        // Server error keys map to fields: "name" to last name, "first_name" to first name, plus
        // "email" and "birthday". Unknown keys are ignored, and a null response or message map
        // sets nothing.
        error.errorResponse?.messages?.also {
            for ((key, value) in it) {
                when (key) {
                    "name" -> {
                        binding.edtLastName.error = value
                    }
                    "first_name" -> {
                        binding.edtFirstName.error = value
                    }
                    "email" -> {
                        binding.edtEmail.error = value
                    }
                    "birthday" -> {
                        binding.edtBirthDate.error = value
                    }
                }
            }
        }
    }
}
