/*
 * Builds the main settings screen, where each row opens a dialog, a nested fragment, a browser
 * page, an email chooser or a credits alert. Nested fragments go through
 * MainActivity.showFragment, so the host activity must be MainActivity. Preferences and the event
 * bus come from the app module in onAttach. Dialog rows post a page view when opened, and onResume
 * posts the tab and "Settings" page events. The build label and the email subject share one
 * version string from getVersion.
 */
package com.syvitro.jamzone.fragments.settings

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.R
import com.syvitro.jamzone.ShowTabEvent
import com.syvitro.jamzone.databinding.FragmentSettingsBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.service.Preferences
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus

class SettingsFragment : Fragment(R.layout.fragment_settings) {
    private lateinit var preferences: Preferences
    private lateinit var eventBus: EventBus
    private val binding by viewBinding(FragmentSettingsBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferences = context.getModule().preferences
        eventBus = context.getModule().eventBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The generated binding makes title nullable, so only some layout variants contain it, and
        // the click handler is attached only when it exists.
        binding.title?.setOnClickListener { parentFragmentManager.popBackStack() }
        // The dialog is shown through the parent fragment manager under the tag "latency", and the
        // page view is posted right after it opens.
        binding.settingsLatencyButton.setOnClickListener {
            LatencyDialog.newInstance().show(parentFragmentManager, "latency")
            eventBus.post(PageView(activity, "Audio Latency"))
        }
        binding.settingsPan.setOnClickListener {
            TrackMixDialog.newInstance().show(parentFragmentManager, "panoramique")
            eventBus.post(PageView(activity, "Change click track mix"))
        }
        binding.difficultyLevel.setOnClickListener { openDifficultyLevel() }
        binding.settingsSetlist.setOnClickListener { openSetlistSettings() }
        binding.termsOfServices.setOnClickListener { openTerms() }
        binding.privacyPolicy.setOnClickListener { openPrivacy() }
        binding.contactUs.setOnClickListener { contactUs() }
        binding.licence.setOnClickListener { showCredits() }
        binding.buildVersion.text = getVersion()
    }

    /**
     * This posts the same tab id and page name as SetlistSettingsFragment, so either screen
     * selects the settings tab when it resumes.
     */
    override fun onResume() {
        super.onResume()
        eventBus.post(ShowTabEvent(R.id.menu_settings))
        eventBus.post(PageView(activity, "Settings"))
    }

    private fun getVersion(): String {
        val pm: PackageManager? = context?.packageManager
        val pi: PackageInfo? = if (context != null && pm != null) {
            pm.getPackageInfo(requireContext().packageName, 0)
        } else {
            null
        }
        return String.format("v%s.%d", pi?.versionName, pi?.versionCode)
    }

    /**
     * The cast needs a host that is a MainActivity. This variant uses activity, while
     * openSetlistSettings uses requireActivity.
     */
    private fun openDifficultyLevel() {
        (activity as MainActivity).showFragment(DifficultyLevelFragment.newInstance(), "difficulty")
    }

    private fun openSetlistSettings() {
        (requireActivity() as MainActivity).showFragment(SetlistSettingsFragment.newInstance(), "setlist_settings")
    }

    private fun openTerms() {
        // The site root comes from a string resource, and the pattern query parameter selects
        // which page is opened, here the terms link.
        val url = resources.getString(R.string.SITE_URL) + "/go?pattern=TERMSLNK"
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    private fun openPrivacy() {
        val url = resources.getString(R.string.SITE_URL) + "/go?pattern=PRIVACYLNK"
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    private fun contactUs() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(resources.getString(R.string.contact_us_recipient)),
        )
        val subject = String.format("Jamzone ${getVersion()} Android")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.contact_us_body))
        // If the chooser cannot be started, a short toast is shown instead of letting the error
        // crash the screen.
        try {
            startActivity(
                Intent.createChooser(
                    emailIntent,
                    resources.getString(R.string.my_profile_contact_us),
                ),
            )
        } catch (t: Throwable) {
            Toast.makeText(
                context,
                resources.getString(R.string.contact_us_error_cant_send_mail),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * This shows the credit text in a plain alert whose OK button only dismisses it.
     */
    private fun showCredits() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.superpowered_credit)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog?.dismiss() }
        builder.create().show()
    }

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
