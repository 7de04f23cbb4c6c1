/*
 * Checks that logging in as a demo user with a product set hides the subscription tab in the
 * bottom navigation. The test marks that user on the shared local server and opens MainActivity
 * with the redirect-login intent. It then waits for LoginFragment to become the nav host's primary
 * fragment, types the credentials and clicks login. Finally it pumps the main looper until the tab
 * disappears, and it always resets the user afterwards.
 */
package com.syvitro.jamzone

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.syvitro.jamzone.fragments.account.LoginFragment
import com.syvitro.jamzone.stubs.server.TestServer
import com.syvitro.jamzone.ui.CustomEditTextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The collectors that MainActivity.collectFlow starts with the app do their work. */
class StartFlowsTest : AppTestBase() {

    @Test
    fun aSubscribersProfileHidesTheSubscriptionTab() {
        val demo = TestServer.server.userByEmail("demo@jam.test")!!
        // The server object lives for the whole JVM, so this change stays visible to later tests
        // until the finally block clears it.
        demo.productId = 1702
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java,
                MainActivity.createRedirectLoginIntent(RuntimeEnvironment.getApplication())).setup().get()
            val tab = activity.binding.bottomNavigation!!.menu.findItem(R.id.subscriptionFragment)
            // This precondition makes the final wait prove that the login, not the start-up, hid
            // the tab.
            assertTrue(tab.isVisible)
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // The fragment sits in the nav host's child manager, and waiting until it is resumed
            // ensures that requireView below has a view.
            waitUntil { (host.childFragmentManager.primaryNavigationFragment as? LoginFragment)?.isResumed == true }
            val login = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            login.findViewById<CustomEditTextView>(R.id.email).setText("demo@jam.test")
            login.findViewById<CustomEditTextView>(R.id.password).setText("demo1234")
            login.findViewById<View>(R.id.login_button).performClick()
            // waitUntil idles the main looper, so the login response and the flow collectors get
            // to run; it fails after the 10 s default.
            waitUntil { !tab.isVisible }
        } finally {
            demo.productId = null
        }
    }
}
