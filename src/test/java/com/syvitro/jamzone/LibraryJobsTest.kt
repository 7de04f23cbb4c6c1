/*
 * Robolectric tests that drive the library screens end to end against a local test server. Each
 * test registers a new account over HTTP, logs in through the login screen, then taps rows, menus,
 * dialogs and popups, and checks both the views and the server-side user record (favourites,
 * setlists) or the stored download states. Most waits go through eventually, which idles the main
 * looper in short steps until a condition holds, so catalogue loads, server calls and EventBus
 * posts are visible before each assertion. Downloads run in a DownloadJamService that the test
 * builds itself: deliverServices feeds the started intents into one shared ServiceController,
 * which stopService destroys after each test. A SetlistRefreshes subscriber counts
 * SetlistUpdatedEvent posts, so tests can wait for the setlist refresh that login starts before
 * touching setlists.
 */
package com.syvitro.jamzone

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvitro.jamzone.fragments.DiscoverFragment
import com.syvitro.jamzone.fragments.GenericDialog
import com.syvitro.jamzone.fragments.account.LoginFragment
import com.syvitro.jamzone.fragments.chordbook.ChordBookFragment
import com.syvitro.jamzone.fragments.library.LibraryFragment
import com.syvitro.jamzone.fragments.library.setlist.CreateSetlistDialogFragment
import com.syvitro.jamzone.fragments.library.setlist.SetlistAddTrackDialogFragment
import com.syvitro.jamzone.fragments.library.setlist.SetlistsHeaderFragment
import com.syvitro.jamzone.fragments.library.setlist.content.SetlistContentFragment
import com.syvitro.jamzone.fragments.library.setlist.content.moveSongsSafely
import com.syvitro.jamzone.fragments.library.setlist.setlist.SetlistFragment
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.jam.DownloadJamService
import com.syvitro.jamzone.service.jam.JamCorruptedException
import com.syvitro.jamzone.service.jam.JamLoader
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.setlist.SetlistDao
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.setlist.SetlistUpdatedEvent
import com.syvitro.jamzone.stubs.server.TestServer
import com.syvitro.jamzone.ui.CustomEditTextView
import com.syvitro.jamzone.ui.moremenu.MoreMenuBottomSheetDialogFragment
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/**
 * JUnit 4 creates a new instance for each test method, so service, startId and refreshes start
 * fresh in every test; only the companion's accounts counter carries over between tests.
 */
class LibraryJobsTest : AppTestBase() {

    @Test
    fun favouriteFromTrackMenuShowsInLibrarySortsAndIsRemoved() {
        // user is the server's own record, so the test can mutate it directly and read back what
        // the app sent.
        val (activity, user) = loggedIn()
        val discover = activity.await<DiscoverFragment>()
        lateinit var row: View
        // The row is taken as the parent of the title text. It is captured inside the condition
        // because the Discover list fills asynchronously.
        eventually { discover.requireView().withText("Morning Lanterns")?.also { row = it.parent as View } != null }
        row.performLongClick()
        // The long press opens the more menu, and its favourite button adds the song on the
        // server; the next line checks for id 101.
        activity.await<MoreMenuBottomSheetDialogFragment>().requireView().findViewById<View>(R.id.btn_favorite).performClick()
        eventually { 101L in user.favorites }

        // A favourite added elsewhere comes in with the library's refresh.
        user.favorites.add(106L)
        // Changing the selected bottom-navigation item navigates to the library, whose load picks
        // up both the favourite added in the app and the one added on the server.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.library_fragment
        val library = activity.await<LibraryFragment>()
        val list = library.requireView().findViewById<RecyclerView>(R.id.songs_list)
        // Before any sort is picked, the rows come in ascending title order: C before M.
        eventually { list.titles(R.id.mytrack_title) == listOf("Caminos de Sal", "Morning Lanterns") }

        // Picking the descending direction reverses the current criterion.
        sort(library.requireView().findViewById(R.id.mytracks_content_sort), R.id.descending)
        eventually { list.titles(R.id.mytrack_title) == listOf("Morning Lanterns", "Caminos de Sal") }

        // The heart in the library asks for confirmation first; the positive button removes the
        // favourite from the server and the row from the list.
        list.rowWith("Morning Lanterns").findViewById<View>(R.id.imv_favorite).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        eventually { 101L !in user.favorites && list.titles(R.id.mytrack_title) == listOf("Caminos de Sal") }
    }

    @Test
    fun downloadFromTrackMenuDownloadAllCancelDeleteAndOffline() {
        // loggedIn sets the product id and three favourites on the server user before the login.
        val (activity, _) = loggedIn(productId = 1701, favorites = listOf(101L, 102L, 103L))
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.library_fragment
        val library = activity.await<LibraryFragment>().requireView()
        val list = library.findViewById<RecyclerView>(R.id.songs_list)
        val downloadAll = library.findViewById<View>(R.id.btn_download_all)
        eventually { list.titles(R.id.mytrack_title).size == 3 }

        // Offline, download-all only explains why nothing starts.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        downloadAll.performClick()
        // peekNextStartedService reads the queue without consuming it; null shows that no download
        // intent was queued while offline.
        assertEquals(activity.getString(R.string.jz_download_all_unreachable_alert_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService())
        // The network is restored before any real download starts.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java)).setDefaultNetworkActive(true)

        // One track from its menu: the row shows it available once the service has run.
        download(activity, list, "Morning Lanterns")
        // deliverServices sits inside the condition, so intents started between polls are also
        // handed to the service.
        eventually { deliverServices(); state(101) == LoadingStatus.AVAILABLE && list.rowWith("Morning Lanterns").findViewById<View>(R.id.dl_status).isShown }
        // It ran in the foreground under the download notification, and left it once done (after
        // the row showed it).
        assertEquals(41311, shadowOf(service!!.get()).lastForegroundNotificationId)
        eventually { shadowOf(service!!.get()).isForegroundStopped }

        // Download all, cancelled at once: what was still queued is not downloaded.
        downloadAll.performClick()
        // The first click sets the download-all flag in preferences at once and shows the progress
        // bar.
        assertTrue(prefs().isDownloadingAll)
        assertTrue(downloadAll.findViewById<View>(R.id.pb_offline_progress).isShown)
        // A second click on the same button cancels the run.
        downloadAll.performClick()
        // Whatever the two clicks queued reaches the service in a single delivery.
        deliverServices()
        eventually { listOf(102L, 103L).none { state(it) == LoadingStatus.DOWNLOADING } }
        // At least one track still in NONE shows that the queue stopped rather than ran to the
        // end; 101 was already AVAILABLE from the step before.
        assertTrue(listOf(102L, 103L).any { state(it) == LoadingStatus.NONE })
        assertFalse(prefs().isDownloadingAll)
        assertTrue(downloadAll.findViewById<View>(R.id.iv_offline_status).isShown)

        // Download all again, to the end: the progress follows the stored downloads.
        downloadAll.performClick()
        // Delivery is repeated on each poll until all three favourites are stored.
        eventually { deliverServices(); listOf(101L, 102L, 103L).all { state(it) == LoadingStatus.AVAILABLE } }
        // Once every favourite is stored, both the progress bar and the offline icon are hidden.
        eventually { downloadAll.findViewById<View>(R.id.pb_offline_progress).visibility == View.GONE && !downloadAll.findViewById<View>(R.id.iv_offline_status).isShown }

        // Delete the first one from its menu (the same button, now offering the removal).
        download(activity, list, "Morning Lanterns")
        // The same menu button now removes the download: the state goes back to NONE and the row's
        // status view is hidden.
        eventually { state(101) == LoadingStatus.NONE && !list.rowWith("Morning Lanterns").findViewById<View>(R.id.dl_status).isShown }
        // The jam's folder under filesDir/jams is removed with it.
        assertFalse(java.io.File(activity.filesDir, "jams/101").exists())
    }

    // Every favourite removed while download-all runs: the downloads go on to the end.
    @Test
    fun downloadAllGoesOnWhenEveryFavouriteIsRemoved() {
        val (activity, _) = loggedIn(productId = 1701, favorites = listOf(101L, 102L))
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.library_fragment
        val library = activity.await<LibraryFragment>().requireView()
        val list = library.findViewById<RecyclerView>(R.id.songs_list)
        eventually { list.titles(R.id.mytrack_title).size == 2 }
        // No deliverServices call runs before the loop, so the queued work reaches the service
        // only after both favourites are gone.
        library.findViewById<View>(R.id.btn_download_all).performClick()
        for (title in listOf("Morning Lanterns", "Harbor of Glass")) {
            // Each removal is confirmed and awaited before the next, so that rowWith looks up a
            // row that is still on screen.
            list.rowWith(title).findViewById<View>(R.id.imv_favorite).performClick()
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            eventually { title !in list.titles(R.id.mytrack_title) }
        }
        // The library list is empty by now, yet both jams end AVAILABLE.
        eventually { deliverServices(); listOf(101L, 102L).all { state(it) == LoadingStatus.AVAILABLE } }
    }

    @Test
    fun setlistCreatedFilledReorderedRenamedAndDeletedOnTheServer() {
        // The three favourites fill the add-tracks dialog later on.
        val (activity, user) = loggedIn(favorites = listOf(105L, 106L, 107L))
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.library_fragment
        // With no setlist yet, the header holds a single child, and tapping it opens
        // CreateSetlistDialogFragment.
        eventually { activity.setlistsHeader().childCount == 1 }
        activity.setlistsHeader().getChildAt(0).performClick()
        // root() falls back to the dialog's window when the dialog fragment has no view of its
        // own.
        activity.await<CreateSetlistDialogFragment>().root().apply {
            findViewById<CustomEditTextView>(R.id.new_setlist_name).setText("Gig")
            findViewById<View>(R.id.new_setlist_create).performClick()
        }
        // Success means two things: one setlist named Gig on the server, and a second child in the
        // header.
        eventually { user.setlists.values.singleOrNull()?.name == "Gig" && activity.setlistsHeader().childCount == 2 }
        // This is the server object itself, so the later checks on its songs always read the
        // current state.
        val setlist = user.setlists.values.single()

        // Songs from the add-tracks dialog (the favourites), in title order.
        activity.setlistsHeader().rowWith("Gig").performClick()
        // setlistMenu opens the menu of the setlist now on screen and taps the add-songs action.
        setlistMenu(activity, R.id.btn_add_songs_to_setlist)
        activity.await<SetlistAddTrackDialogFragment>().root().apply {
            val tracks = findViewById<RecyclerView>(R.id.tracks)
            eventually { tracks.childCount == 3 }
            // Neon Tide (105) is picked first, yet the check below expects Caminos de Sal (106)
            // ahead of it, because titles sort C before N.
            tracks.rowWith("Neon Tide").performClick()
            // A song picked before the search narrows the list is still added.
            findViewById<TextView>(R.id.et_search).text = "Caminos"
            eventually { tracks.childCount == 1 }
            tracks.rowWith("Caminos de Sal").performClick()
            findViewById<View>(R.id.validate_button).performClick()
        }
        eventually { setlist.songs == listOf(106L, 105L) }

        // One more from a track's menu in the library.
        activity.onBackPressedDispatcher.onBackPressed()
        val songs = activity.await<LibraryFragment>().requireView().findViewById<RecyclerView>(R.id.songs_list)
        eventually { songs.titles(R.id.mytrack_title).size == 3 }
        songs.rowWith("Iron Orchard").findViewById<View>(R.id.btn_more).performClick()
        // Add-to-setlist in the track menu opens a SetlistFragment that lists the existing
        // setlists as choices.
        activity.await<MoreMenuBottomSheetDialogFragment>().requireView().findViewById<View>(R.id.btn_add_to_setlist).performClick()
        val choices = activity.await<SetlistFragment>().requireView().findViewById<RecyclerView>(R.id.setlists_view)
        eventually { choices.childCount == 1 }
        choices.rowWith("Gig").performClick()
        // The track picked from the library menu is appended at the end: 106, 105, then 107.
        eventually { setlist.songs == listOf(106L, 105L, 107L) }

        // Edit mode: drag the first song one place down, remove the middle one, rename.
        eventually { activity.setlistsHeader().childCount == 2 }
        activity.setlistsHeader().rowWith("Gig").performClick()
        val content = activity.await<SetlistContentFragment>().requireView()
        val rows = content.findViewById<RecyclerView>(R.id.setlists_content_view)
        // The row order matches the stored song order 106, 105, 107.
        eventually { rows.titles(R.id.setlist_content_title) == listOf("Caminos de Sal", "Neon Tide", "Iron Orchard") }
        setlistMenu(activity, R.id.btn_edit_setlist)
        // In edit mode, the row at position 0 is dragged to position 1 by its order handle, which
        // swaps the first two songs on the server.
        rows.drag(0, 1, R.id.setlist_content_order)
        eventually { setlist.songs == listOf(105L, 106L, 107L) && rows.titles(R.id.setlist_content_title) == listOf("Neon Tide", "Caminos de Sal", "Iron Orchard") }
        // Removing the middle row leaves 105 and 107.
        rows.rowWith("Caminos de Sal").findViewById<View>(R.id.setlist_content_remove).performClick()
        eventually { setlist.songs == listOf(105L, 107L) && rows.titles(R.id.setlist_content_title) == listOf("Neon Tide", "Iron Orchard") }
        content.findViewById<TextView>(R.id.setlists_content_title_edit).text = "Gig night"
        // The new name is sent only when editing is stopped; the check then reads it on the
        // server.
        content.findViewById<View>(R.id.setlists_content_stop_edit).performClick()
        eventually { setlist.name == "Gig night" }

        // A refresh from the server shows the same setlist again.
        GlobalContext.get().get<SetlistDao>().deleteAll()
        // With the local SetlistDao emptied, the rows shown from here on can only come from the
        // server's copy.
        activity.onBackPressedDispatcher.onBackPressed()
        eventually { activity.setlistsHeader().childCount == 2 }
        activity.setlistsHeader().rowWith("Gig night").performClick()
        val again = activity.await<SetlistContentFragment>().requireView().findViewById<RecyclerView>(R.id.setlists_content_view)
        eventually { again.titles(R.id.setlist_content_title) == listOf("Neon Tide", "Iron Orchard") }

        // Deleting through the menu needs the confirmation's positive button. Afterwards the
        // header is back to its single create entry.
        setlistMenu(activity, R.id.btn_delete_setlist)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        eventually { user.setlists.isEmpty() && activity.setlistsHeader().childCount == 1 }
    }

    @Test
    fun songAddedToASetlistFromTheChordBook() {
        val (activity, user) = loggedIn()
        // The setlist is created only after loggedIn has waited for the login refresh, which would
        // otherwise drop it.
        runBlocking { GlobalContext.get().get<SetlistManager>().create("Gig") }
        val discover = activity.await<DiscoverFragment>()
        eventually { discover.requireView().withText("Morning Lanterns") != null }
        (discover.requireView().withText("Morning Lanterns")!!.parent as View).performLongClick()
        activity.await<MoreMenuBottomSheetDialogFragment>().requireView().findViewById<View>(R.id.btn_chord_book).performClick()
        activity.await<ChordBookFragment>().requireView().findViewById<View>(R.id.imv_more).performClick()
        // performIdentifierAction fires the popup item by id, without the popup needing a visible
        // list.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_chord_book_setlist, 0)
        val dialog = activity.await<GenericDialog>()
        lateinit var choices: RecyclerView
        // The SetlistFragment is a child of GenericDialog and is added later, so it is looked up
        // again on each poll.
        eventually { dialog.childFragmentManager.fragments.filterIsInstance<SetlistFragment>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.setlists_view)?.also { choices = it }?.childCount == 1 }
        choices.rowWith("Gig").performClick()
        // The dialog closes itself once the song is added.
        eventually { user.setlists.values.single().songs == listOf(101L) && !dialog.isAdded }
    }

    @Test
    fun librarySortsEveryWayBothDirectionsAndKeepsTheChoice() {
        val (activity, _) = loggedIn(favorites = listOf(105L, 106L, 107L))
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.library_fragment
        var view = activity.await<LibraryFragment>().requireView()
        // Before any sort is picked, the rows are in ascending title order: C, I, N.
        eventually { view.findViewById<RecyclerView>(R.id.songs_list).titles(R.id.mytrack_title) == listOf(C, I, N) }
        // Neon Tide: restricted, 128 bpm, added 2024-07; Caminos de Sal: chords pending, 88 bpm,
        // 2023-11; Iron Orchard: full, 140 bpm, 2023-10. The lists are (ascending, descending).
        sortsEveryWay(view.findViewById(R.id.songs_list), R.id.mytrack_title, view.findViewById(R.id.mytracks_content_sort), false, listOf(
            R.id.artist to (listOf(I, C, N) to listOf(N, C, I)),
            R.id.bpm to (listOf(C, N, I) to listOf(I, N, C)),
            R.id.recent to (listOf(N, C, I) to listOf(I, C, N)),
            R.id.limited to (listOf(N, C, I) to listOf(C, I, N)),
            R.id.full to (listOf(N, I, C) to listOf(C, N, I)),
            R.id.bpm to (listOf(C, N, I) to listOf(I, N, C)),
        ))
        // The last choice (bpm, ascending) is stored and applied when the library comes back.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.discover_fragment
        // Going to Discover and back recreates the library view, which must then restore the
        // stored choice.
        activity.await<DiscoverFragment>()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.library_fragment
        view = activity.await<LibraryFragment>().requireView()
        eventually { view.findViewById<RecyclerView>(R.id.songs_list).titles(R.id.mytrack_title) == listOf(C, N, I) }
        // The criterion is stored as the string BPM, and the direction as the flag value false.
        assertEquals("BPM" to false, prefs().tracksSortCriteria to prefs().tracksSortOrder)
    }

    @Test
    fun setlistSortsEveryWayAndMovesStayInBounds() {
        val (activity, user) = loggedIn()
        val manager = GlobalContext.get().get<SetlistManager>()
        runBlocking {
            manager.create("Set")
            // The songs are added in the order 107, 105, 106, which becomes the custom order I, N,
            // C.
            manager.addSongs(manager.getAll().single(), GlobalContext.get().get<CatalogManager>().getSuspendSongsByIds(listOf(107L, 105L, 106L)))
        }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.library_fragment
        // The header's two children are the create entry and Set.
        eventually { activity.setlistsHeader().childCount == 2 }
        activity.setlistsHeader().rowWith("Set").performClick()
        val content = activity.await<SetlistContentFragment>()
        val rows = content.requireView().findViewById<RecyclerView>(R.id.setlists_content_view)
        eventually { rows.titles(R.id.setlist_content_title) == listOf(I, N, C) }
        // Here the first pick starts descending, so the five criteria run desc→asc, asc→desc,
        // desc→asc, asc→desc and desc→asc.
        sortsEveryWay(rows, R.id.setlist_content_title, content.requireView().findViewById(R.id.btn_sort), true, listOf(
            R.id.title to (listOf(C, I, N) to listOf(N, I, C)),
            R.id.artist to (listOf(I, C, N) to listOf(N, C, I)),
            R.id.bpm to (listOf(C, N, I) to listOf(I, N, C)),
            R.id.limited to (listOf(N, C, I) to listOf(C, I, N)),
            R.id.full to (listOf(I, N, C) to listOf(C, I, N)),
        ))
        // Custom brings back the stored order, whatever the last direction was.
        sort(content.requireView().findViewById(R.id.btn_sort), R.id.custom)
        eventually { rows.titles(R.id.setlist_content_title) == listOf(I, N, C) }
        assertEquals("CUSTOM", prefs().setlistSortCriteria)

        // The Library's setlist refresh rewrites the setlist's entries; the screen reads them again
        // when that refresh's CHANGE event reaches the main looper.
        eventually { refreshes.ended.get() == 2 }
        // One more idle lets that refresh's CHANGE event reach the screen before the moves below.
        settle()
        // Moves: a negative index is ignored, one past the end changes nothing, one in range is kept.
        val setlist = user.setlists.values.single()
        runBlocking {
            // With three songs, 3 is one past the last index, so neither call changes the list.
            manager.moveSongs(content.setlist, -1, 0)
            content.moveSongsSafely(0, 3)
        }
        // Both the server order and the rows stay 107, 105, 106.
        assertEquals(listOf(107L, 105L, 106L), setlist.songs)
        assertEquals(listOf(I, N, C), rows.titles(R.id.setlist_content_title))
        // Moving index 0 to 2 takes 107 from the front to the end: 105, 106, 107.
        runBlocking { content.moveSongsSafely(0, 2) }
        assertEquals(listOf(105L, 106L, 107L), setlist.songs)
    }

    @Test
    fun failedDownloadIsReportedAndACorruptedJamIsDownloadedAgain() {
        // 107 is Iron Orchard and 112 is Sky Without Wires; both start in the library as
        // favourites.
        val (activity, _) = loggedIn(productId = 1701, favorites = listOf(107L, 112L))
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.library_fragment
        val list = activity.await<LibraryFragment>().requireView().findViewById<RecyclerView>(R.id.songs_list)
        eventually { list.titles(R.id.mytrack_title).size == 2 }

        // The server has no jam for a suggestion: the download ends in error, and the user is told.
        download(activity, list, "Sky Without Wires")
        // The failed download ends in the ERROR state.
        eventually { deliverServices(); state(112) == LoadingStatus.ERROR }
        // The state is stored before the error event reaches the screen through the main looper.
        eventually { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.jam_download_error_reachability) }

        download(activity, list, "Iron Orchard")
        eventually { deliverServices(); state(107) == LoadingStatus.AVAILABLE }
        val loader = GlobalContext.get().get<JamLoader>()
        // Reading the stored jam back proves the download was complete.
        assertEquals("Iron Orchard", runBlocking { loader.loadJamFromFile(107, false) }.song.title)

        // Damaged files are dropped when read, and the track can be downloaded again.
        val folder = java.io.File(activity.filesDir, "jams/107")
        // The file whose name starts with song.json is overwritten with 32 bytes, all of value 7,
        // so it can no longer be parsed.
        folder.listFiles()!!.first { it.name.startsWith("song.json") }.writeBytes(ByteArray(32) { 7 })
        // The failed read throws JamCorruptedException, deletes the whole folder and marks the jam
        // as ERROR.
        assertTrue(runCatching { runBlocking { loader.loadJamFromFile(107, false) } }.exceptionOrNull() is JamCorruptedException)
        assertFalse(folder.exists())
        assertEquals(LoadingStatus.ERROR, state(107))
        // From ERROR, the same menu button downloads the track again.
        download(activity, list, "Iron Orchard")
        eventually { deliverServices(); state(107) == LoadingStatus.AVAILABLE }
        assertEquals("Iron Orchard", runBlocking { loader.loadJamFromFile(107, false) }.song.title)
    }

    // ------------------------------------------------------------------ helpers

    /** Taps Download (or, once downloaded, Delete) in the menu of a library row. */
    private fun download(activity: MainActivity, list: RecyclerView, title: String) {
        // Whether the button downloads or deletes depends on the row's current download state.
        list.rowWith(title).findViewById<View>(R.id.btn_more).performClick()
        activity.await<MoreMenuBottomSheetDialogFragment>().requireView().findViewById<View>(R.id.btn_download).performClick()
    }

    /** Picks an entry of a sort menu. */
    private fun sort(button: View, item: Int) {
        // The button opens a popup menu; popupItem then picks the entry by its id, not by its
        // position.
        button.performClick()
        popupItem(item)
    }

    /** Picks each criterion, then the other direction, checking the rows after each pick. */
    private fun sortsEveryWay(rows: RecyclerView, title: Int, button: View, descendingFirst: Boolean,
                              table: List<Pair<Int, Pair<List<String>, List<String>>>>) {
        // The direction is tracked here because picking a criterion keeps the current direction;
        // each check chooses the expected list to match it.
        var descending = descendingFirst
        for ((criterion, orders) in table) {
            sort(button, criterion)
            eventually { rows.titles(title) == if (descending) orders.second else orders.first }
            descending = !descending
            sort(button, if (descending) R.id.descending else R.id.ascending)
            eventually { rows.titles(title) == if (descending) orders.second else orders.first }
        }
    }

    /** The setlists row at the top of the library. */
    private fun MainActivity.setlistsHeader(): RecyclerView =
        await<LibraryFragment>().childFragmentManager.fragments.filterIsInstance<SetlistsHeaderFragment>().single()
            .requireView().findViewById(R.id.setlists_view)

    /** Opens the menu of the setlist on screen and taps one of its actions. */
    private fun setlistMenu(activity: MainActivity, action: Int) {
        activity.await<SetlistContentFragment>().requireView().findViewById<View>(R.id.btn_setlist_more).performClick()
        activity.await<MoreMenuBottomSheetDialogFragment>().requireView().findViewById<View>(action).performClick()
        // The settle lets the action's dialog or screen appear before the caller looks for it.
        settle()
    }

    /** Drags the row at [from] by its handle to [to], in steps, as a finger does (within the list's bounds). */
    private fun RecyclerView.drag(from: Int, to: Int, handle: Int) {
        // A settle first, so that the rows are laid out and have heights.
        settle()
        // All rows are taken to share the first child's height.
        val rowHeight = getChildAt(0).height
        val view = findViewHolderForAdapterPosition(from)!!.itemView.findViewById<View>(handle)
        val rect = android.graphics.Rect(0, 0, view.width, view.height)
        // The handle's centre is converted into the RecyclerView's own coordinates, which is what
        // dispatchTouchEvent expects.
        offsetDescendantRectToMyCoords(view, rect)
        val x = rect.exactCenterX()
        val y = rect.exactCenterY()
        // All events of the gesture share this down time, so they form one gesture.
        val time = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) {
            dispatchTouchEvent(android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), action, x, y + dy, 0))
            settle()
        }
        touch(android.view.MotionEvent.ACTION_DOWN, 0f)
        // The drag overshoots by a quarter row in the direction of travel. With rows of 100 px,
        // 0→1 gives 100 + 25 = 125, and 2→0 gives -200 - 25 = -225; the quarter uses integer
        // division.
        val distance = (to - from) * rowHeight + (if (to < from) -rowHeight / 4 else rowHeight / 4)
        // Ten moves at tenths of the distance, each followed by a settle, instead of a single
        // jump.
        for (step in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, distance * step / 10f)
        touch(android.view.MotionEvent.ACTION_UP, distance.toFloat())
        // The row settles back with an animation, after which the list is bound again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The view of a fragment, or the window of a dialog that has none. */
    private fun Fragment.root(): View = view ?: (this as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView

    /**
     * One controller is kept, so every delivered intent reaches the same service instance; it
     * stays null in tests that start no service.
     */
    private var service: ServiceController<DownloadJamService>? = null
    /**
     * Each startCommand gets a new, increasing start id.
     */
    private var startId = 0

    /** Hands the services the app started to one DownloadJamService, as the system does. */
    private fun deliverServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            // getNextStartedService consumes the queue, so the loop ends once the queue is
            // drained. The service is built and created only for the first intent, and each intent
            // after it is delivered to that same instance.
            service = (service ?: Robolectric.buildService(DownloadJamService::class.java, intent).create())
                .withIntent(intent).startCommand(0, ++startId)
        }
    }

    @After
    fun stopService() {
        // Destroys the service after each test, if one was built.
        service?.destroy()
    }

    /**
     * Reads the download status the app keeps in JamManager, not the files.
     */
    private fun state(id: Long) = GlobalContext.get().get<JamManager>().getDownloadState(id).status

    private fun prefs() = GlobalContext.get().get<PreferencesManager>()

    /** A new account on the local server, logged in through the login screen the app opens for it. */
    private fun loggedIn(productId: Int? = null, favorites: List<Long> = emptyList()): Pair<MainActivity, com.syvitro.jamzone.stubs.server.User> {
        // The counter plus nanoTime keeps the addresses unique across tests that share the same
        // server.
        val email = "lib${accounts.incrementAndGet()}-${System.nanoTime()}@jam.test"
        val http = URL(TestServer.server.url() + "register").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { it.write("email=$email&password=secret1".toByteArray()) }
        // check fails the test if registration returns anything but 200.
        check(http.responseCode == 200)
        val user = TestServer.server.userByEmail(email)
        user.productId = productId
        // The server record is changed before login, so the app sees these values on its first
        // load.
        user.favorites.addAll(favorites)
        // The test's own counter is registered on the app's EventBus before login, so the refresh
        // that login starts is counted.
        GlobalContext.get().get<EventBus>().register(refreshes)
        val context = RuntimeEnvironment.getApplication()
        // A tall phone, so that every row of the short lists here is on screen.
        RuntimeEnvironment.setQualifiers("+h1200dp")
        // The redirect-login intent opens the app on LoginFragment.
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createRedirectLoginIntent(context))
            .setup().get()
        val login = activity.await<LoginFragment>().requireView()
        login.findViewById<CustomEditTextView>(R.id.email).setText(email)
        login.findViewById<CustomEditTextView>(R.id.password).setText("secret1")
        login.findViewById<View>(R.id.login_button).performClick()
        activity.await<DiscoverFragment>()
        // The login starts a setlist refresh, which drops a setlist created while it waits for the
        // server.
        eventually { refreshes.ended.get() == 1 }
        return activity to user
    }

    /** Counts the setlist refreshes that have ended: each posts one SetlistUpdatedEvent. */
    class SetlistRefreshes {
        /**
         * An AtomicInteger, because the subscriber runs on whichever thread posts the event, while
         * the test reads the count on the main thread.
         */
        val ended = AtomicInteger()

        @Subscribe
        fun onSetlistUpdated(event: SetlistUpdatedEvent) {
            ended.incrementAndGet()
        }
    }

    private val refreshes = SetlistRefreshes()

    /**
     * Finds the newest resumed fragment of type T under the nav host, which covers both screens
     * and the menus and dialogs the tests await.
     */
    private inline fun <reified T : Fragment> MainActivity.await(): T {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var found: T? = null
        eventually {
            settle()
            // lastOrNull picks the most recent fragment when several of the type are in the back
            // stack; requiring isResumed skips those that are being left.
            found = host.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    /** Clicks an item of the popup menu on screen. */
    private fun popupItem(id: Int) {
        settle()
        // Uses the first ListView inside the latest popup window.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.all().filterIsInstance<ListView>().first()
        // Entries are matched by MenuItem id, so the order of the menu does not matter; first()
        // throws if the id is missing.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == id }
        // performItemClick is called with a null view, which is enough for the popup's item
        // listener.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        settle()
    }

    private fun RecyclerView.titles(id: Int): List<String> {
        settle()
        // Only attached children are read, in child order; rows outside the screen are missing,
        // which is why loggedIn sets a tall screen.
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun RecyclerView.rowWith(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.withText(text) != null }

    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    private fun View.withText(text: String): View? = all().firstOrNull { it is TextView && it.text.toString() == text }

    /** Like waitUntil, with room for the server building jam archives on a busy machine. */
    private fun eventually(condition: () -> Boolean) = waitUntil(60_000) { settle(); condition() }

    /** Runs the main looper, frames and short delays included. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    companion object {
        // Short names keep the expected orders in the sort tables readable.
        private const val N = "Neon Tide"
        private const val C = "Caminos de Sal"
        private const val I = "Iron Orchard"
        // It lives in the companion, so the count runs across every test instance of the run.
        private val accounts = AtomicInteger()
    }
}
