/*
 * A screen where the user views and edits their profile. onAttach fetches the user service and
 * event bus. Each resume registers with the bus and reloads the profile into the fields. Each
 * field's validate listener sends its own change through coroutineHelper. Results come back as bus
 * events: a ProfileUpdatedEvent clears that field's error, and a ResponseException puts server
 * messages on the matching fields. Because the fragment unregisters in onPause, it only gets these
 * events while resumed.
 */
package com.syvitro.jamzone.fragments.account

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.databinding.FragmentMyInformationsBinding
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.service.ProfileField
import com.syvitro.jamzone.service.ProfileField.BIRTHDAY
import com.syvitro.jamzone.service.ProfileField.EMAIL
import com.syvitro.jamzone.service.ProfileField.FIRST_NAME
import com.syvitro.jamzone.service.ProfileField.NAME
import com.syvitro.jamzone.service.ProfileUpdatedEvent
import com.syvitro.jamzone.service.UserService
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.viewBinding
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MyInformationsFragment : Fragment(R.layout.fragment_my_informations) {

    private val binding by viewBinding(FragmentMyInformationsBinding::bind)

    lateinit var userService: UserService
    private lateinit var eventBus: EventBus

    private val coroutineHelper: CoroutineHelper = CoroutineHelper(lifecycle)

    /**
     * The services come from the module here because a context is needed. They must be set before
     * onViewCreated and onResume, which both use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        userService = getModule(context).userService
        eventBus = getModule(context).eventBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call means this view is not in every layout variant. Where it is missing, no
        // back-navigation click is wired.
        binding.myAccountTitle?.setOnClickListener {
            fragmentManager?.popBackStack()
        }
        binding.firstName.setValidateListener { updateProfile(FIRST_NAME, it) }
        binding.lastName.setValidateListener { updateProfile(NAME, it) }
        // Birthday has its own service call rather than going through updateProfile with a
        // ProfileField.
        binding.birthday.setValidateListener {
            coroutineHelper.launch {
                userService.updateProfileBirtDate(it)
            }
        }
        binding.email.setValidateListener { updateProfile(EMAIL, it) }
        // Posts a request on the bus and does nothing else here; whichever subscriber handles
        // ChangePasswordRequest acts on it.
        binding.password.setOnClickListener {
            eventBus.post(ChangePasswordRequest())
        }
    }

    /**
     * Returns the launched Job, but every caller here ignores it.
     */
    private fun updateProfile(field: ProfileField, text: String): Job {
        return coroutineHelper.launch {
            userService.updateProfileInfo(field, text)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so the subscriber methods below only run while the
        // fragment is resumed.
        eventBus.register(this)
        // The profile is fetched on every resume, so fields refresh after returning to this
        // screen. A ResponseException is only logged, and the fields keep what they showed before.
        coroutineHelper.launch {
            try {
                val profileInfo = userService.getProfileInfo()
                binding.firstName.setText(profileInfo.firstname)
                binding.lastName.setText(profileInfo.name)
                binding.birthday.setDate(profileInfo.birthday)
                binding.email.setText(profileInfo.email)
            } catch (e: ResponseException) {
                Timber.w(e)
            }
        }
        eventBus.post(PageView(activity, "My Information"))
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    /**
     * Delivered on the main thread because it touches views. A success for NAME clears the
     * last-name field's error, and fields outside these four are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdatedEvent(profileUpdatedEvent: ProfileUpdatedEvent) {
        when (profileUpdatedEvent.field) {
            NAME -> binding.lastName.setError(null)
            FIRST_NAME -> binding.firstName.setError(null)
            EMAIL -> binding.email.setError(null)
            BIRTHDAY -> binding.birthday.setError(null)
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponseException(responseException: ResponseException) {
        // If errorResponse or messages is null, nothing changes. Each key sets its field's error
        // text; for example, a key "name" with message "required" marks the last-name field, and
        // unknown keys are skipped.
        responseException.errorResponse?.messages?.forEach {
            when (it.key) {
                "first_name" -> binding.firstName.setError(it.value)
                "name" -> binding.lastName.setError(it.value)
                "email" -> binding.email.setError(it.value)
                "birthday" -> binding.birthday.setError(it.value)
            }
        }
    }

    companion object {

        fun newInstance(): Fragment {
            return MyInformationsFragment()
        }
    }

}
