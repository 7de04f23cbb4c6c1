/*
 * Runs MainActivity under Robolectric against the TestServer's seed data and walks the catalog
 * screens by tapping views and feeding jamzone links. Each test builds an activity with launch and
 * then uses shown, which waits until the navigation host's last child fragment is resumed and of
 * the expected type, before it reads that fragment's views. Login goes through the UserManager
 * from Koin, so it changes what activities launched afterwards show. Several tests change the
 * server's demo account, and restoreDemo clears the subscription, favourite, vote, setlist and
 * outage changes after each one. Asynchronous loading is met by polling with waitUntil, usually
 * with settle advancing the main looper.
 */
package com.syvitro.jamzone

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.fragments.DiscoverFragment
import com.syvitro.jamzone.fragments.PlaylistAdapter
import com.syvitro.jamzone.fragments.PlaylistContentFragment
import com.syvitro.jamzone.fragments.SearchFragment
import com.syvitro.jamzone.fragments.SongAdapter
import com.syvitro.jamzone.fragments.SongListFragment
import com.syvitro.jamzone.fragments.VoteDialogFragment
import com.syvitro.jamzone.fragments.account.LoginFragment
import com.syvitro.jamzone.fragments.chordbook.ChordBookFragment
import com.syvitro.jamzone.fragments.discover.filter.FilterAdapter
import com.syvitro.jamzone.fragments.discover.filter.PlaylistFilterFragment
import com.syvitro.jamzone.fragments.library.LibraryFragment
import com.syvitro.jamzone.fragments.library.setlist.content.SetlistContentFragment
import com.syvitro.jamzone.fragments.library.setlist.setlist.SetlistFragment
import com.syvitro.jamzone.fragments.myaccount.MyAccountFragment
import com.syvitro.jamzone.fragments.myaccount.settings.subscription.SubscriptionFragment
import com.syvitro.jamzone.model.CatalogPlaylist
import com.syvitro.jamzone.model.Filter
import com.syvitro.jamzone.model.ListFilter
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.Vote
import com.syvitro.jamzone.player.PlayerActivity
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.user.UserHttpService
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.stubs.server.TestServer
import com.syvitro.jamzone.ui.moremenu.MoreMenuBottomSheetDialogFragment
import io.objectbox.BoxStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The catalog's jobs from the app's start against the local server's seed catalog: Discover, the
 * "see all" lists and their filter, playlists, search, votes, the track menu, starting the player
 * and the links.
 */
class CatalogJobsTest : AppTestBase() {

    /**
     * Server whose seed account, outage switch and stored data the tests read and change.
     */
    private val server = TestServer.server
    /**
     * A getter, so every use looks the account up again by email instead of keeping one object
     * from the test's start.
     */
    private val demo get() = server.userByEmail(DEMO)

    @After
    fun restoreDemo() {
        // Clears the product id set by the tests that need a subscribed user, so the next test
        // sees the account without one.
        demo.productId = null
        // Undoes the favourite of song 101, the vote for suggestion 112 and any setlist named Gig,
        // each of which a test below creates.
        demo.favorites.remove(101L)
        demo.votedSuggestions.remove(112L)
        demo.setlists.values.removeIf { it.name == "Gig" }
        // Also ends the catalog outage in case a test fails before switching it off itself.
        server.unavailable = null
    }

    // The rows' order follows the user (anonymous / logged in / subscribed).
    @Test
    fun discoverOrdersItsRowsByUser() {
        // rowOrder maps each child of Discover's content view to the row id found inside it, so
        // the list is the top-to-bottom order of the four rows.
        assertEquals(listOf(FREE, PLAYLISTS, POPULAR, NEW), rowOrder(launch().get()))
        // login changes the shared UserManager, so a newly launched activity already sees the
        // signed-in user.
        login()
        assertEquals(listOf(FREE, POPULAR, PLAYLISTS, NEW), rowOrder(launch().get()))
        // With a product id on the server account, the next login waits until a subscription level
        // other than NONE arrives.
        demo.productId = 1701
        login()
        assertEquals(listOf(NEW, POPULAR, PLAYLISTS, FREE), rowOrder(launch().get()))
    }

    // A server error shows the error view; retry loads the catalog once the server answers.
    @Test
    fun discoverRetriesAfterAServerError() {
        // Makes the server fail the catalog requests, so Discover's first load ends in the error
        // view.
        server.unavailable = "catalog"
        val discover = launch().get().shown<DiscoverFragment>().requireView()
        val error = discover.findViewById<View>(R.id.view_error)
        // Waits for both the error view and the end of loading, so retry is not pressed while the
        // first request is still running.
        waitUntil { error.visibility == View.VISIBLE && discover.findViewById<View>(R.id.loading_view).visibility == View.GONE }
        server.unavailable = null
        error.findViewById<View>(R.id.retry_button).performClick()
        waitUntil { discover.findViewById<View>(R.id.content_view).visibility == View.VISIBLE }
        // The seed catalog has three free songs, the same three titles listed in the see-all test.
        assertEquals(3, titles(discover.findViewById(R.id.discover_free)).size)
    }

    // "See all" opens the free, popular and new lists; popular filters by genre.
    @Test
    fun seeAllOpensTheListsAndPopularFilters() {
        val activity = launch().get()
        val discover = activity.shown<DiscoverFragment>()
        // Waits until the new row has songs before any see-all button is pressed.
        waitUntil { titles(discover.requireView().findViewById(R.id.discover_new)).isNotEmpty() }

        discover.requireView().findViewById<View>(R.id.show_free).performClick()
        // Compared sorted, since only which free titles appear is checked, not their order.
        assertEquals(listOf("Morning Lanterns", "Neon Tide", "Paper Moon Waltz").sorted(), listTitles(activity).sorted())
        // Goes back to Discover; shown then waits for it to be resumed again before the next
        // click.
        activity.onBackPressed()
        activity.shown<DiscoverFragment>().requireView().findViewById<View>(R.id.show_new).performClick()
        assertEquals("Neon Tide", listTitles(activity).first())
        activity.onBackPressed()
        activity.shown<DiscoverFragment>().requireView().findViewById<View>(R.id.show_popular).performClick()
        // The popular list holds all eleven seed songs, the same count the paging test expects at
        // its end.
        assertEquals(11, listTitles(activity).size)

        // Kept across the filter dialog, whose row clicks are expected to refilter this list's
        // recycler view.
        val list = activity.shown<SongListFragment>()
        list.requireView().findViewById<View>(R.id.song_list_show_filters).performClick()
        val filter = activity.shown<PlaylistFilterFragment>()
        // Each genre click replaces the previous choice, so after Rock only the rock songs remain
        // and after French only the French ones, not a union with Blues.
        filterRow(filter, "Blues").performClick()
        waitUntil { titles(list.requireView().findViewById(R.id.songlist)) == listOf("Slow River Blues") }
        // A genre or language finds the songs tagged with it.
        filterRow(filter, "Rock").performClick()
        waitUntil { titles(list.requireView().findViewById(R.id.songlist)).toSet() == setOf("Neon Tide", "Iron Orchard") }
        filterRow(filter, "French").performClick()
        waitUntil { titles(list.requireView().findViewById(R.id.songlist)).toSet() == setOf("Rue des Orages", "Paper Moon Waltz") }
    }

    // The end of the pages adds nothing, coming back keeps one copy; filter groups
    // combine, the dialog keeps one choice.
    @Test
    fun pagingStopsAtTheEndAndFiltersCombine() {
        val controller = launch(link("popular"))
        val activity = controller.get()
        val list = activity.shown<SongListFragment>()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.songlist)
        waitUntil { titles(rv).size == 11 }
        // Registered on the app's EventBus from Koin; it records the size of every ArrayList
        // posted from here on.
        val pages = PagePosts().also { GlobalContext.get().get<EventBus>().register(it) }
        // Scrolls to the last of the eleven rows, where the list is expected to ask for another
        // page.
        rv.smoothScrollToPosition(10)
        waitUntil { settle(); pages.sizes.isNotEmpty() }
        // The page past the end brings nothing new, so the list posted still has eleven songs.
        assertEquals(11, pages.sizes.last())
        val posted = pages.sizes.size
        // Leaving and coming back makes the screen post again; the adapter must still hold eleven
        // rows, not twenty-two.
        controller.pause().stop().restart().resume()
        waitUntil { settle(); pages.sizes.size > posted }
        assertEquals(11, rv.adapter!!.itemCount)

        // Song 1 has tags 2 and 60, song 2 has 4 and 61, song 3 has 2 and 61; the test selects 2
        // and 4 from the genre filters and 61 from the language filters.
        val songs = listOf(song(1, 2 to 1, 60 to 1), song(2, 4 to 1, 61 to 1), song(3, 2 to 1, 61 to 1))
        val rule = ListFilter(activity, songs)
        rule.genreFilter.filter { it.id == 2 || it.id == 4 }.forEach { it.selected = true }
        // Genres 2 and 4 together match all three songs, so choices inside one group are joined
        // with or.
        assertEquals(listOf(1L, 2L, 3L), rule.filterSongs(songs).map { it.id })
        rule.languageFilter.first { it.id == 61 }.selected = true
        // Adding language 61 keeps only songs 2 and 3, so separate groups are joined with and.
        assertEquals(listOf(2L, 3L), rule.filterSongs(songs).map { it.id })

        list.requireView().findViewById<View>(R.id.song_list_show_filters).performClick()
        val dialog = activity.shown<PlaylistFilterFragment>()
        filterRow(dialog, "Blues").performClick()
        filterRow(dialog, "English").performClick()
        // The dialog's defaultFilter argument holds its current ListFilter; after Blues and then
        // English only the language is chosen and no genre stays selected.
        val chosen = dialog.requireArguments().get("defaultFilter") as ListFilter
        assertEquals("English", chosen.filterName)
        assertTrue(chosen.genreFilter.none { it.selected })
    }

    // A playlist tile opens the playlist's songs.
    @Test
    fun playlistTileOpensItsSongs() {
        val activity = launch().get()
        val discover = activity.shown<DiscoverFragment>()
        val tiles = discover.requireView().findViewById<RecyclerView>(R.id.discover_playlists)
        // The seed catalog has two playlists for the tile row.
        waitUntil { (tiles.adapter?.itemCount ?: 0) == 2 }
        // Both cards have a size and show their image.
        for (card in (0..1).map { holder(tiles, it).itemView })
            // settle advances the main looper between checks so that layout and the image load can
            // finish.
            waitUntil { settle(); card.width > 0 && card.findViewById<ImageView>(R.id.playlist_image).drawable is BitmapDrawable }
        // Looked up by name because the adapter's order is not asserted; the holder at that index
        // is then clicked.
        val campfire = (tiles.adapter as PlaylistAdapter).playlists.indexOfFirst { it.name == "Campfire Classics" }
        holder(tiles, campfire).itemView.performClick()
        val content = activity.shown<PlaylistContentFragment>()
        // Campfire Classics is expected to list five songs, compared below as a set.
        waitUntil { titles(content.requireView().findViewById(R.id.playlist_content)).size == 5 }
        assertEquals(setOf("Morning Lanterns", "Paper Moon Waltz", "Rue des Orages", "Caminos de Sal", "Slow River Blues"),
            titles(content.requireView().findViewById(R.id.playlist_content)).toSet())
    }

    // Typed text searches the server, the history lists it and clears; a search link opens here.
    @Test
    fun searchFindsSongsKeepsAHistoryAndOpensFromALink() {
        val controller = launch()
        controller.get().findViewById<View>(R.id.search_fragment).performClick()
        val first = controller.get().shown<SearchFragment>().requireView()
        val text = first.findViewById<EditText>(R.id.search_text)
        text.setText("harbor")
        // Submits through the keyboard's search action, as pressing search on the keyboard would.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The query harbor matches two seed songs.
        waitUntil { titles(first.findViewById(R.id.search_results)).toSet() == setOf("Harbor of Glass", "Neon Tide") }
        // Recreated (as on rotation), the screen searches again for its new, empty list.
        controller.recreate()
        // After recreate the fragment and its view are new objects, so both are looked up again.
        val view = controller.get().shown<SearchFragment>().requireView()
        waitUntil { titles(view.findViewById(R.id.search_results)).toSet() == setOf("Harbor of Glass", "Neon Tide") }

        // Clearing the text shows the history panel, whose first entry is the query just made.
        view.findViewById<View>(R.id.search_clear).performClick()
        val history = view.findViewById<ListView>(R.id.search_history_list)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.search_history).visibility)
        assertEquals("harbor", history.adapter.getItem(0))
        // Clearing the history empties the list's adapter.
        view.findViewById<View>(R.id.search_history_clear).performClick()
        assertEquals(0, history.adapter.count)

        // The link's host is search_ followed by the query with + for a space, and the text field
        // shows it as Paper Moon.
        val linked = launch(link("search_Paper+Moon")).get().shown<SearchFragment>().requireView()
        assertEquals("Paper Moon", linked.findViewById<EditText>(R.id.search_text).text.toString())
        waitUntil { titles(linked.findViewById(R.id.search_results)) == listOf("Paper Moon Waltz") }
    }

    // A suggestion asks anonymous users to sign in; a logged-in vote reaches the server.
    @Test
    fun votingForASuggestionNeedsAnAccountAndReachesTheServer() {
        // An anonymous activity opened on a search for Sky; searchFor waits until the only result
        // is the suggestion.
        val anonymous = launch(link("search_Sky")).get()
        holder(searchFor(anonymous, "Sky Without Wires"), 0).itemView.performClick()
        // Confirms the sign-in prompt, whose positive button leads to the account screen checked
        // next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        anonymous.shown<MyAccountFragment>()

        login()
        val activity = launch(link("search_Sky")).get()
        val results = searchFor(activity, "Sky Without Wires")
        holder(results, 0).itemView.performClick()
        // Suggestion 112 is the one voted on; the wait polls the server's account until the vote
        // is stored there.
        waitUntil { 112L in demo.votedSuggestions }
        // The vote dialog is added to the activity's fragment manager under the tag vote.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("vote") is VoteDialogFragment)
        // voteIcon reads the resource id the thumb image was created from.
        waitUntil { voteIcon(results) == R.drawable.ic_thumb_up_on_24 }
    }

    // The first vote's dialog has its texts; a second tap takes the vote back on the
    // server; each answer is stored and updates the icon.
    @Test
    fun aSecondTapRemovesTheVoteAndEachVoteIsStored() {
        login()
        val activity = launch(link("search_Sky")).get()
        val results = searchFor(activity, "Sky Without Wires")
        holder(results, 0).itemView.performClick()
        waitUntil { 112L in demo.votedSuggestions }
        // requireDialog gives the dialog whose title and message views are read below.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("vote") as VoteDialogFragment).requireDialog()
        assertTrue(listOf(R.id.txv_title, R.id.txv_message).all { dialog.findViewById<TextView>(it).text.isNotBlank() })
        waitUntil { voteIcon(results) == R.drawable.ic_thumb_up_on_24 }
        holder(results, 0).itemView.performClick()
        // The second tap removes the suggestion from the server's votes and turns the icon off.
        waitUntil { 112L !in demo.votedSuggestions && voteIcon(results) == R.drawable.ic_thumb_up_off_24 }
        // single fails unless exactly one Vote row is in the local ObjectBox store, and its
        // version must equal the server account's current vote version.
        assertEquals(demo.voteVersion, GlobalContext.get().get<BoxStore>().boxFor(Vote::class.java).all.single().version)
    }

    // The track menu shows the song and its actions work.
    @Test
    fun trackMenuActions() {
        val activity = launch().get()
        // openMenu taps the vote image of Morning Lanterns in the free row, which opens the track
        // menu for that song.
        val v = openMenu(activity).requireView()
        assertEquals("Morning Lanterns", v.findViewById<TextView>(R.id.txv_title).text)
        assertEquals("The Paper Boats", v.findViewById<TextView>(R.id.txv_artist).text)
        assertEquals("2019", v.findViewById<TextView>(R.id.txv_date).text)
        // A catalog song's menu shows only the song's buttons.
        val buttons = v.findViewById<View>(R.id.flow).parent as ViewGroup
        // Only visible Button children of the flow's parent count, so hidden buttons may exist.
        assertEquals(setOf(R.id.btn_play, R.id.btn_add_to_setlist, R.id.btn_chord_book, R.id.btn_favorite, R.id.btn_artist),
            (0 until buttons.childCount).map { buttons.getChildAt(it) }.filter { it is Button && it.visibility == View.VISIBLE }.map { it.id }.toSet())

        v.findViewById<View>(R.id.btn_play).performClick()
        // Play starts an activity whose JAM_ID extra is the song's id, 101; nextStartedActivity
        // removes that start from the record.
        assertEquals(101L, shadowOf(activity).nextStartedActivity.getLongExtra("JAM_ID", 0))

        openMenu(activity).requireView().findViewById<View>(R.id.btn_favorite).performClick()
        // Signed out, favourite starts the login redirect instead of marking the song.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("REDIRECT_LOGIN", false))

        openMenu(activity).requireView().findViewById<View>(R.id.btn_artist).performClick()
        val explore = shadowOf(activity).nextStartedActivity
        // The artist button starts a link whose host is search_ followed by the artist name, with
        // its space kept as is.
        assertEquals("jamzone://search_The Paper Boats", explore.dataString)
        // Feeding that intent to a new activity shows the search with the artist in the text
        // field.
        val searched = launch(explore).get().shown<SearchFragment>().requireView()
        assertEquals("The Paper Boats", searched.findViewById<EditText>(R.id.search_text).text.toString())

        openMenu(activity).requireView().findViewById<View>(R.id.btn_add_to_setlist).performClick()
        // The setlist screen receives the whole SongItem in its songItem argument.
        assertEquals(101L, (activity.shown<SetlistFragment>().requireArguments().get("songItem") as SongItem).id)
        activity.onBackPressed()

        openMenu(activity).requireView().findViewById<View>(R.id.btn_chord_book).performClick()
        // Looks through all of the nav host's fragments, not only the last one as shown does.
        waitUntil { activity.navHost().childFragmentManager.fragments.any { it is ChordBookFragment } }

        login()
        // A new activity is launched after login so its menu acts for the signed-in user; the
        // favourite then reaches the server account.
        openMenu(launch().get()).requireView().findViewById<View>(R.id.btn_favorite).performClick()
        waitUntil { 101L in demo.favorites }
    }

    // A setlist's menu (setlist and actions in its argument) survives leaving the app.
    @Test
    fun setlistMenuSurvivesLeavingTheApp() {
        // Signed in without the Token event, whose setlist refresh could drop the setlist created
        // below while it runs.
        val users: UserManager = GlobalContext.get().get()
        // Sets the token from the HTTP service's login directly instead of calling
        // UserManager.login.
        users.token = runBlocking { GlobalContext.get().get<UserHttpService>().login("", DEMO, "demo1234") }
        val setlists: SetlistManager = GlobalContext.get().get()
        // Creates the Gig setlist that restoreDemo removes from the server afterwards.
        runBlocking { setlists.create("Gig") }
        val controller = launch()
        val activity = controller.get()
        // Navigates through the global action with the id of the first setlist the manager
        // returns.
        activity.findNavController().navigate(MainNavGraphDirections.actionGlobalSetlistContentFragment(setlists.getAll().first().id))
        activity.shown<SetlistContentFragment>().requireView().findViewById<View>(R.id.btn_setlist_more).performClick()
        assertEquals("Gig", activity.shown<MoreMenuBottomSheetDialogFragment>().requireView().findViewById<TextView>(R.id.txv_title).text)
        // Stops the activity before saving its state, as leaving the app would.
        controller.pause().stop()
        val state = Bundle().also { controller.saveInstanceState(it) }
        // writeBundle throws when a value in the saved state cannot be parcelled, and that is what
        // would fail this test.
        Parcel.obtain().run { writeBundle(state); recycle() }
    }

    // Tapping a song starts the player for it.
    @Test
    fun tappingASongStartsThePlayer() {
        val activity = launch().get()
        val free = activity.shown<DiscoverFragment>().requireView().findViewById<RecyclerView>(R.id.discover_free)
        waitUntil { titles(free).isNotEmpty() }
        // The id is read from the adapter's first song, so the assertion does not depend on one
        // seed order.
        val id = (free.adapter as SongAdapter).songs[0].id
        holder(free, 0).itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(id, started.getLongExtra("JAM_ID", 0))
    }

    // Offline, only songs the user may play open the player.
    @Test
    fun offlineRefusesSongsTheUserMayNotPlay() {
        val activity = launch().get()
        // discover_paid is the popular row.
        val popular = activity.shown<DiscoverFragment>().requireView().findViewById<RecyclerView>(R.id.discover_paid)
        waitUntil { titles(popular).isNotEmpty() }
        // Switches Robolectric's default network to inactive before the tap.
        offline(activity)
        holder(popular, 0).itemView.performClick()
        // Signed out and offline, tapping a popular song starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        online(activity)
        // With a subscription the same offline tap does start the player.
        demo.productId = 1701
        login()
        offline(activity)
        holder(popular, 0).itemView.performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // The links MainActivity and JamzoneApplication handle.
    @Test
    fun deepLinksOpenTheirScreens() {
        val controller = launch(link("popular"))
        val activity = controller.get()
        // The songListRequest argument's toString gives the list kind, POPULAR here.
        assertEquals("POPULAR", activity.shown<SongListFragment>().requireArguments().get("songListRequest").toString())
        // Each link goes to the same running activity through newIntent; settle lets the
        // navigation finish before the checks.
        fun open(intent: Intent) { controller.newIntent(intent); settle() }
        open(link("new"))
        assertEquals("NEW", activity.shown<SongListFragment>().requireArguments().get("songListRequest").toString())
        open(link("playlist_17"))
        // playlist_17 carries the playlist id after the underscore.
        assertEquals(17L, (activity.shown<PlaylistContentFragment>().requireArguments().get("playlist") as CatalogPlaylist).id)
        open(link("library"))
        activity.shown<LibraryFragment>()
        open(link("purchase"))
        activity.shown<SubscriptionFragment>()
        // Not a jamzone link: MainActivity's own redirect intent opens the login screen.
        open(MainActivity.createRedirectLoginIntent(activity))
        activity.shown<LoginFragment>()
        open(link("me"))
        activity.shown<MyAccountFragment>()
        open(link("play_105"))
        // peek waits for the player start without removing it, so the read below still finds it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(105L, shadowOf(activity).nextStartedActivity.getLongExtra("JAM_ID", 0))
    }

    // Links with an unknown action or a missing or non-numeric id are ignored; a search link
    // without text opens an empty search.
    @Test
    fun malformedLinksLeaveTheAppRunning() {
        val controller = launch(link("new"))
        val activity = controller.get()
        fun open(intent: Intent) { controller.newIntent(intent); settle() }
        // None of these three links navigates, so the new list opened by the first link is still
        // shown.
        open(link("bogus"))
        open(link("playlist"))
        open(link("play_abc"))
        assertEquals("NEW", activity.shown<SongListFragment>().requireArguments().get("songListRequest").toString())
        // search without an underscore opens the search screen with empty text.
        open(link("search"))
        assertEquals("", activity.shown<SearchFragment>().requireView().findViewById<EditText>(R.id.search_text).text.toString())
    }

    // ---------------------------------------------------------------- helpers

    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java))).setup()

    private fun link(host: String) = Intent(Intent.ACTION_VIEW, Uri.parse("jamzone://$host"))

    /** Signs the seed account in and waits for its profile (and subscription, when it has one). */
    private fun login() {
        val users: UserManager = GlobalContext.get().get()
        runBlocking { users.login(DEMO, "demo1234") }
        // Waits for the email and, when the server account has a product id, for a subscription
        // level other than NONE.
        waitUntil { users.userMail == DEMO && (demo.productId == null || users.subscriptionLevel != SubscriptionLevel.NONE) }
    }

    /**
     * Runs the main looper's tasks due within the next 20 ms of simulated time.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Waits until the nav host's last child fragment is a T and resumed, then returns it; a
     * fragment still starting or one being left does not count.
     */
    private inline fun <reified T : Fragment> MainActivity.shown(): T {
        waitUntil { settle(); navHost().childFragmentManager.fragments.lastOrNull() is T && navHost().childFragmentManager.fragments.last().isResumed }
        return navHost().childFragmentManager.fragments.last() as T
    }

    /**
     * A holder exists only for a bound row, so this waits, settling the looper, until the row at
     * that position is laid out.
     */
    private fun holder(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        waitUntil { settle(); rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Titles come from the adapter's songs rather than from the views, so rows off screen count
     * too; a list without a SongAdapter gives an empty list.
     */
    private fun titles(rv: RecyclerView): List<String> =
        ((rv.adapter as? SongAdapter)?.songs ?: emptyList()).map { it.title }

    private fun listTitles(activity: MainActivity): List<String> {
        val list = activity.shown<SongListFragment>().requireView().findViewById<RecyclerView>(R.id.songlist)
        waitUntil { titles(list).isNotEmpty() }
        return titles(list)
    }

    /**
     * Finds the adapter entry that is a Filter with the given name, scrolls to it so its holder is
     * bound, and returns the row view; entries that are not Filter are skipped.
     */
    private fun filterRow(dialog: PlaylistFilterFragment, name: String): View {
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.filter_view)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        val at = (rv.adapter as FilterAdapter).filters.indexOfFirst { (it as? Filter)?.name == name }
        rv.scrollToPosition(at)
        return holder(rv, at).itemView
    }

    /**
     * For each child of the content view, takes the first of the four row ids found inside it; a
     * child holding none makes first throw.
     */
    private fun rowOrder(activity: MainActivity): List<Int> {
        val content = activity.shown<DiscoverFragment>().requireView().findViewById<ViewGroup>(R.id.content_view)
        return (0 until content.childCount).map { i ->
            listOf(FREE, POPULAR, PLAYLISTS, NEW).first { content.getChildAt(i).findViewById<View>(it) != null }
        }
    }

    private fun searchFor(activity: MainActivity, title: String): RecyclerView {
        val rv = activity.shown<SearchFragment>().requireView().findViewById<RecyclerView>(R.id.search_results)
        waitUntil { titles(rv) == listOf(title) }
        return rv
    }

    /**
     * Null when the drawable was not created from a resource.
     */
    private fun voteIcon(rv: RecyclerView): Int? =
        shadowOf(holder(rv, 0).itemView.findViewById<ImageView>(R.id.imv_vote).drawable).createdFromResId

    /**
     * Returns the track menu opened by Morning Lanterns' vote image in the free row.
     */
    private fun openMenu(activity: MainActivity): MoreMenuBottomSheetDialogFragment {
        val free = activity.shown<DiscoverFragment>().requireView().findViewById<RecyclerView>(R.id.discover_free)
        waitUntil { titles(free).isNotEmpty() }
        val at = titles(free).indexOf("Morning Lanterns")
        holder(free, at).itemView.findViewById<View>(R.id.imv_vote).performClick()
        return activity.shown()
    }

    /**
     * A SongItem with only an id and its tag map, enough for ListFilter.
     */
    private fun song(id: Long, vararg tags: Pair<Int, Int>) = SongItem(id = id, hashtags = tags.toMap())

    private fun offline(activity: MainActivity) =
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

    private fun online(activity: MainActivity) =
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(true)

    companion object {
        private const val DEMO = "demo@jam.test"
        // Row ids that name Discover's four rows; POPULAR is the discover_paid list.
        private val FREE = R.id.discover_free
        private val POPULAR = R.id.discover_paid
        private val PLAYLISTS = R.id.discover_playlists
        private val NEW = R.id.discover_new
    }

    /** Counts the song lists a song list screen posts, one per fetched page. */
    class PagePosts {
        /**
         * One entry per post, in order, so the last entry is the size of the newest list.
         */
        val sizes = mutableListOf<Int>()

        /**
         * Receives any ArrayList posted on the bus, so lists posted by other screens are counted
         * too.
         */
        @Subscribe
        fun onSongs(songs: ArrayList<*>) {
            sizes += songs.size
        }
    }
}
