package com.syvitro.jamzone

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.syvitro.jamzone.fragments.DiscoverFragment
import com.syvitro.jamzone.fragments.account.ChangePasswordFragment
import com.syvitro.jamzone.fragments.account.CreateAccountFragment
import com.syvitro.jamzone.fragments.account.ForgotPasswordFragment
import com.syvitro.jamzone.fragments.account.CreateAccountFragmentSettings
import com.syvitro.jamzone.fragments.account.LoginFragment
import com.syvitro.jamzone.fragments.account.LoginFragmentSettings
import com.syvitro.jamzone.fragments.account.myinfo.MyInformationFragment
import com.syvitro.jamzone.fragments.account.myinfo.MyInformationFragmentSettings
import com.syvitro.jamzone.fragments.myaccount.MyAccountFragment
import com.syvitro.jamzone.fragments.myaccount.settings.deleteaccount.DeleteAccountFragment
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.stubs.server.TestServer
import com.syvitro.jamzone.ui.CustomEditTextView
import io.objectbox.BoxStore
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class AccountJobsTest : AppTestBase() {

    private val server get() = TestServer.server

    @Test
    fun logInShowsTheServersErrorThenTheUserOnTheProfileCard() {
        val activity = launch()
        val account = openAccount(activity)
        assertTrue(!account.shown(R.id.logout))
        account.click(R.id.btn_login)

        val login = activity.screen<LoginFragment>()
        login.type(R.id.email, DEMO)
        login.type(R.id.password, "wrong-password")
        login.click(R.id.login_button)
        waitUntil { login.field(R.id.password).error == "Wrong e-mail or password" }
        assertTrue(!userManager().token.isValid)

        login.type(R.id.password, DEMO_PASSWORD)
        login.click(R.id.login_button)
        val card = activity.screen<MyAccountFragment>()
        waitUntil { card.text(R.id.txv_user_name) == DEMO }
        assertTrue(userManager().token.isValid)
        assertEquals(userManager().token, GlobalContext.get().get<PreferencesManager>().token)
        assertTrue(card.shown(R.id.logout))
    }

    @Test
    fun createAccountTakesTheLoginFieldsAndLandsOnDiscover() {
        val email = newEmail()
        val activity = launch()
        openAccount(activity).click(R.id.btn_login)
        val login = activity.screen<LoginFragment>()
        login.type(R.id.email, DEMO)
        login.type(R.id.password, PASSWORD)
        login.click(R.id.create_account_button)

        val create = activity.screen<CreateAccountFragment>()
        assertEquals(DEMO, create.field(R.id.email).text)
        assertEquals(PASSWORD, create.field(R.id.password).text)
        create.click(R.id.create_account_button)
        waitUntil { create.field(R.id.email).error == "This e-mail address is already in use" }

        create.type(R.id.email, email)
        create.click(R.id.create_account_button)
        activity.screen<DiscoverFragment>()
        assertTrue(userManager().token.isValid)
        assertNotNull(server.userByEmail(email))
    }

    @Test
    fun forgotPasswordShowsTheConfirmation() {
        val activity = launch()
        openAccount(activity).click(R.id.btn_login)
        val login = activity.screen<LoginFragment>()
        login.type(R.id.email, DEMO)
        login.click(R.id.password_lost)

        val forgot = activity.screen<ForgotPasswordFragment>()
        assertEquals(DEMO, forgot.field(R.id.forgot_email).text)
        val email = newEmail().also { register(it) }
        forgot.type(R.id.forgot_email, email)
        forgot.click(R.id.forgot_button)
        waitUntil { forgot.shown(R.id.forgot_sent) }
        assertTrue(forgot.text(R.id.forgot_confirmation).contains(email))
        assertTrue(email in server.passwordResets)
    }

    @Test
    fun myInformationIsSavedAndShownAgainAfterAFreshFetch() {
        val email = newEmail()
        val changedEmail = newEmail()
        val activity = signedIn(email)
        var info = openMyInformation(activity)
        waitUntil { info.text(R.id.edt_email) == email }
        info.edit(R.id.edt_email, DEMO)
        waitUntil { info.view<EditText>(R.id.edt_email).error?.toString() == "This e-mail address is already in use" }

        info.edit(R.id.edt_first_name, "Ana")
        info.edit(R.id.edt_last_name, "Lima")
        info.edit(R.id.edt_email, changedEmail)
        info.click(R.id.cell_birthday)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(1990, 4, 17)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil {
            server.userByEmail(changedEmail)?.let { it.firstName == "Ana" && it.name == "Lima" && it.birthday == "1990-05-17" } == true
        }
        waitUntil { info.view<EditText>(R.id.edt_email).error == null }

        activity.onBackPressedDispatcher.onBackPressed()
        activity.screen<MyAccountFragment>().click(R.id.btn_settings_info)
        info = activity.screen()
        waitUntil { info.text(R.id.edt_email) == changedEmail }
        assertEquals("Ana", info.text(R.id.edt_first_name))
        assertEquals("Lima", info.text(R.id.edt_last_name))
        assertEquals(
            LocalDate.of(1990, 5, 17).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)),
            info.text(R.id.edt_birth_date)
        )
    }

    @Test
    fun changePasswordShowsAWrongCurrentPasswordThenSavesTheNewOne() {
        val email = newEmail()
        val activity = signedIn(email)
        openMyInformation(activity).click(R.id.cell_password)
        val change = activity.screen<ChangePasswordFragment>()
        // The keyboard's Done sends nothing while the confirmation differs.
        change.type(R.id.old_password, PASSWORD)
        change.type(R.id.new_password, "newsecret")
        change.type(R.id.new_password_confirmation, "newsecreX")
        change.field(R.id.new_password_confirmation).findViewById<EditText>(R.id.view_value).onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        change.type(R.id.old_password, "not-my-password")
        change.type(R.id.new_password, "newsecret")
        change.type(R.id.new_password_confirmation, "newsecret")
        change.click(R.id.update_password_button)
        waitUntil { change.field(R.id.old_password).error == "The current password is wrong" }

        change.type(R.id.old_password, PASSWORD)
        change.click(R.id.update_password_button)
        waitUntil { change.shown(R.id.password_updated) }
        assertTrue(serverLogin(email, "newsecret"))
        assertTrue(!serverLogin(email, PASSWORD))
    }

    @Test
    fun deleteAccountAfterTypingTheEmailLogsOut() {
        val email = newEmail()
        val activity = signedIn(email)
        openMyInformation(activity).click(R.id.btn_delete_account)
        val delete = activity.screen<DeleteAccountFragment>()
        delete.confirm("someone@else.test").run {
            assertNotNull(findViewById<TextInputLayout>(R.id.til_email).error)
            // Closed before the looper runs again: Robolectric never finishes laying out an error
            // under a 0dp TextInputLayout.
            dismiss()
        }
        assertNotNull(server.userByEmail(email))

        delete.confirm(email)
        waitUntil { server.userByEmail(email) == null && userManager().isAnonymous() }
        assertTrue(!userManager().token.isValid)
    }

    @Test
    fun deleteAccountIsHeldBackByAStoreSubscription() {
        val email = newEmail()
        register(email)
        server.userByEmail(email).subscriptionMedium = "Android"
        val activity = signedIn(email)
        val info = openMyInformation(activity)
        waitUntil { info.text(R.id.edt_email) == email }
        info.click(R.id.btn_delete_account)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true)
        assertTrue(activity.screen<Fragment>() === info)
        assertNotNull(server.userByEmail(email))
    }

    @Test
    fun logOutFromTheAccountScreenLeavesTheAppAnonymous() {
        val activity = signedIn(DEMO, DEMO_PASSWORD)
        val account = openAccount(activity)
        waitUntil { account.shown(R.id.logout) && account.text(R.id.txv_user_name) == DEMO }
        waitForProfileFetches()
        account.click(R.id.logout)
        waitUntil { userManager().isAnonymous() }
        assertTrue(!userManager().token.isValid)
        assertTrue(account.shown(R.id.btn_login) && !account.shown(R.id.logout) && !account.shown(R.id.cdv_user_info))
        // The user's lines go with the card.
        assertTrue(listOf(R.id.txv_user_name, R.id.txv_user_subscription_detail, R.id.txv_subscription_badge).none { account.view<View>(it).isShown })
    }

    @Test
    fun anotherAccountLoggedInAfterALogoutIsStillLoggedInAfterARestart() {
        val email = newEmail().also { register(it) }
        val activity = signedIn(DEMO, DEMO_PASSWORD)
        val account = openAccount(activity)
        waitUntil { account.text(R.id.txv_user_name) == DEMO }
        waitForProfileFetches()
        account.click(R.id.logout)
        waitUntil { userManager().isAnonymous() }
        account.click(R.id.btn_login)
        val login = activity.screen<LoginFragment>()
        login.type(R.id.email, email)
        login.type(R.id.password, PASSWORD)
        login.click(R.id.login_button)
        waitUntil { userManager().userInfoFlow.value.let { it.success && it.data?.login == email } }
        waitForProfileFetches()

        // A restart: a new application start over the same stored preferences and database.
        GlobalContext.get().get<BoxStore>().close()
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        val again = openAccount(launch())
        waitUntil { again.text(R.id.txv_user_name) == email }
        assertTrue(userManager().token.isValid && again.shown(R.id.logout))
    }

    @Test
    fun anExpiredTokenIsRefreshedOnA401() {
        val email = newEmail()
        server.tokenLifetimeSeconds = -1
        val activity = try {
            signedIn(email)
        } finally {
            server.tokenLifetimeSeconds = 30L * 24 * 3600
        }
        val info = openMyInformation(activity)
        waitUntil { info.text(R.id.edt_email) == email }
        info.edit(R.id.edt_first_name, "Renewed")
        waitUntil { server.userByEmail(email).firstName == "Renewed" }
    }

    @Test
    fun tabletAccountOpensTheSettingsVariants() {
        RuntimeEnvironment.setQualifiers("+sw600dp")
        val email = newEmail()
        val activity = launch()
        activity.findViewById<View>(R.id.menu_profile).performClick()
        val account = activity.screen<MyAccountFragment>()
        val panel = account.childFragmentManager.findFragmentById(R.id.nav_host_setting) as NavHostFragment
        fun shown() = panel.childFragmentManager.primaryNavigationFragment
        waitUntil { shown() is LoginFragmentSettings && shown()!!.isResumed }
        val login = shown()!!
        login.type(R.id.email, email)
        login.type(R.id.password, PASSWORD)
        login.click(R.id.create_account_button)

        waitUntil { shown() is CreateAccountFragmentSettings && shown()!!.isResumed }
        val create = shown()!!
        assertEquals(email, create.field(R.id.email).text)
        create.click(R.id.create_account_button)
        waitUntil { server.userByEmail(email) != null && userManager().token.isValid }
        waitUntil { shown() is MyInformationFragmentSettings && shown()!!.isResumed }
        waitUntil { shown()!!.text(R.id.edt_email) == email }
        waitForProfileFetches()

        // Logged out, the panel shows login above My information; a login brings My information back.
        account.click(R.id.logout)
        waitUntil { shown() is LoginFragmentSettings && shown()!!.isResumed }
        shown()!!.run { type(R.id.email, DEMO); type(R.id.password, DEMO_PASSWORD); click(R.id.login_button) }
        waitUntil { shown() is MyInformationFragmentSettings && shown()!!.isResumed && shown()!!.text(R.id.edt_email) == DEMO }
        assertEquals(R.id.myInformationsFragment, panel.navController.currentDestination?.id)
    }

    @Test
    fun tabletFirstLoginFromThePanelShowsTheUserInMyInformation() {
        RuntimeEnvironment.setQualifiers("+sw800dp-land")
        val account = launch().run { findViewById<View>(R.id.menu_profile).performClick(); screen<MyAccountFragment>() }
        val panel = account.childFragmentManager.findFragmentById(R.id.nav_host_setting) as NavHostFragment
        fun shown() = panel.childFragmentManager.primaryNavigationFragment
        waitUntil { shown() is LoginFragmentSettings && shown()!!.isResumed }
        shown()!!.run { type(R.id.email, DEMO); type(R.id.password, DEMO_PASSWORD); click(R.id.login_button) }
        waitUntil { shown() is MyInformationFragmentSettings && shown()!!.isResumed }
        val info = shown()!!
        waitUntil { listOf(R.id.edt_first_name, R.id.edt_last_name, R.id.edt_email).map { info.text(it) } == listOf("Dana", "Demo", DEMO) }
    }

    // ------------------------------------------------------------------ helpers

    private fun launch(intent: Intent? = null): MainActivity =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()

    /** The screen shown in the main nav host, once it is a [T]. */
    private inline fun <reified T : Fragment> MainActivity.screen(): T {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { (host.childFragmentManager.primaryNavigationFragment as? T)?.isResumed == true }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** The account screen, reached from Discover's settings button as on a phone. */
    private fun openAccount(activity: MainActivity): MyAccountFragment {
        activity.screen<DiscoverFragment>().click(R.id.btn_settings)
        return activity.screen()
    }

    private fun <V : View> Fragment.view(id: Int): V = requireView().findViewById(id)
    private fun Fragment.shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun Fragment.text(id: Int) = view<TextView>(id).text.toString()
    private fun Fragment.field(id: Int): CustomEditTextView = view(id)
    private fun Fragment.type(id: Int, text: String) = field(id).setText(text)
    private fun Fragment.click(id: Int) {
        val v = view<View>(id)
        check(v.isEnabled && v.isShown) { "${resources.getResourceEntryName(id)} is not clickable" }
        v.performClick()
    }

    /** Registers [email] on the server when needed and logs in through the redirect-to-login intent. */
    private fun signedIn(email: String, password: String = PASSWORD): MainActivity {
        if (server.userByEmail(email) == null) register(email, password)
        val activity = launch(MainActivity.createRedirectLoginIntent(RuntimeEnvironment.getApplication()))
        val login = activity.screen<LoginFragment>()
        login.type(R.id.email, email)
        login.type(R.id.password, password)
        login.click(R.id.login_button)
        activity.screen<DiscoverFragment>()
        waitUntil { userManager().token.isValid }
        return activity
    }

    private fun openMyInformation(activity: MainActivity): MyInformationFragment {
        val account = openAccount(activity)
        waitUntil { account.shown(R.id.btn_settings_info) }
        account.click(R.id.btn_settings_info)
        return activity.screen()
    }

    private fun MyInformationFragment.edit(id: Int, text: String) = view<EditText>(id).run {
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** Opens the delete confirmation dialog, types [email] and presses Delete. */
    private fun DeleteAccountFragment.confirm(email: String): AlertDialog {
        click(R.id.txv_delete)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edt_confirmation).setText(email)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return dialog
    }

    private fun newEmail() = "user${System.nanoTime()}@jam.test"

    private fun register(email: String, password: String = PASSWORD) = check(post("register", "email" to email, "password" to password) == 200)

    private fun serverLogin(email: String, password: String) = post("auth", "login" to email, "password" to password) == 200

    private fun post(path: String, vararg form: Pair<String, String>): Int {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out ->
            out.write(form.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return connection.responseCode.also { connection.disconnect() }
    }

    private fun userManager(): UserManager = GlobalContext.get().get()

    /**
     * Waits until no profile fetch runs: one that ends after a logout stores the user again. Each
     * fetch first sets an unsuccessful value and a successful one when it ends.
     */
    private fun waitForProfileFetches() {
        var last: Any? = null
        var since = 0L
        waitUntil {
            val value = userManager().userInfoFlow.value
            if (value !== last) { last = value; since = System.currentTimeMillis() }
            value.success && System.currentTimeMillis() - since > 500
        }
    }

    private companion object {
        const val DEMO = "demo@jam.test"
        const val DEMO_PASSWORD = "demo1234"
        const val PASSWORD = "secret12"
    }
}
