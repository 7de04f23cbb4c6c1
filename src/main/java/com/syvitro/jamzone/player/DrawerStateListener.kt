/*
 * Keeps the player drawer locked shut except while it is open, and syncs UI state on drawer
 * events.
 */
package com.syvitro.jamzone.player

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ActivityPlayerBinding
import com.syvitro.jamzone.ui.ClickView

internal class DrawerStateListener(private val binding: ActivityPlayerBinding, private val activity: PlayerActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerOpened(drawerView: View) {
        // Unlocking while open lets the user swipe the drawer closed.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)

        // Copies the tempo click view's side flag into the drawer's latency click view, so both
        // show the same side when the drawer appears.
        activity.binding.inclPlayerDrawer.clickViewLatency.isLeft = activity.findViewById<ClickView>(R.id.tempo_click_view).isLeft
    }

    override fun onDrawerClosed(drawerView: View) {
        // Locking closed stops swipe gestures from opening it again, so it opens only from code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onDrawerStateChanged(newState: Int) {
        // Runs on every state change (idle, dragging, settling), so the text refreshes several
        // times per open or close.
        activity.updateFavoriteButtonText()
    }
}
