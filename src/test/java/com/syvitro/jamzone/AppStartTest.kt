/*
 * Starts MainActivity under Robolectric and checks that the navigation host settles on the
 * Discover fragment, that its content view becomes visible, and that at least three of the
 * recycler views found in it fill with items, out of at least four found.
 */
package com.syvitro.jamzone

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.syvitro.jamzone.fragments.DiscoverFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AppStartTest : AppTestBase() {

    @Test
    fun startShowsDiscoverWithTheCatalog() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        waitUntil { host.childFragmentManager.primaryNavigationFragment is DiscoverFragment }
        val discover = host.childFragmentManager.primaryNavigationFragment!!
        waitUntil { discover.requireView().findViewById<View>(R.id.content_view).visibility == View.VISIBLE }
        val lists = recyclerViews(discover.requireView())
        waitUntil { lists.count { (it.adapter?.itemCount ?: 0) > 0 } >= 3 }
        assertTrue(lists.size >= 4)
    }

    /**
     * Collects every RecyclerView under the view, depth first in child order; a RecyclerView's own
     * children are not searched further.
     */
    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
