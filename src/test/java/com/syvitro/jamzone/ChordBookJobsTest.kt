/*
 * Drives the chord book and the player's chord tiles under Robolectric, reaching both from song
 * 101 on the Discover screen and checking what is drawn, what the DownloadedJamDao stores and what
 * the TestServer receives. openChordBook goes through the track menu, while openPlayer taps the
 * song, binds a PlayerService built by hand and runs started services until a tile has chord
 * positions. Rows are read by forcing a layout of the chord list at a fixed size, and popups are
 * reached through Robolectric's record of the latest popup, list popup and dialog. sounds turns a
 * guitar diagram into its bass and pitch classes, so shapes can be checked as music.
 */
package com.syvitro.jamzone

import android.app.Service
import android.content.ComponentName
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Parcel
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.GuitarForDiagram
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates.GuitarDiagramState.StringState
import com.syvitro.jamzone.diagram.chord.piano.KeyState
import com.syvitro.jamzone.diagram.chord.piano.PianoChordsStates
import com.syvitro.jamzone.diagram.getKeyStates
import com.syvitro.jamzone.diagram.getTuningForId
import com.syvitro.jamzone.fragments.DiscoverFragment
import com.syvitro.jamzone.fragments.SongAdapter
import com.syvitro.jamzone.fragments.alternativediagram.AlternativeDiagramFragment
import com.syvitro.jamzone.fragments.chordbook.ChordBookFragment
import com.syvitro.jamzone.fragments.chordbook.menu.InstrumentMenuItem
import com.syvitro.jamzone.fragments.chordbook.menu.TuningMenuItem
import com.syvitro.jamzone.fragments.report.ReportIssueFragment
import com.syvitro.jamzone.model.Capo
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.Key
import com.syvitro.jamzone.model.Song
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.player.PlayerActivity
import com.syvitro.jamzone.player.TileFragment
import com.syvitro.jamzone.player.TileFragmentViewModel
import com.syvitro.jamzone.player.TilesFragment
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.player.PlayerService
import com.syvitro.jamzone.service.smartchords.SmartchordsManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.stubs.server.TestServer
import com.syvitro.jamzone.ui.ChordView
import com.syvitro.jamzone.ui.diagram.DiagramView
import com.syvitro.jamzone.ui.diagram.DiagramViewContainer
import com.syvitro.jamzone.ui.diagram.GuitarDiagramView
import com.syvitro.jamzone.ui.diagram.PianoDiagramView
import com.syvitro.jamzone.ui.moremenu.MoreMenuBottomSheetDialogFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.DiagramState
import unnamed.GuitarChordDiagramPosition

class ChordBookJobsTest : AppTestBase() {

    // From a catalog song's track menu the chord book lists the song's chords, simplified,
    // each with the guitar diagram of the song's tuning.
    @Test
    fun chordBookFromTheCatalogListsTheSongsChordsWithGuitarDiagrams() {
        val book = openChordBook()
        // The seven chord names in row order, each read from its row's text.
        assertEquals(listOf("G", "D/F♯", "D", "E;", "C", "Dsus4", "Cmaj7"), rows(book).map { chord(it) })
        rows(book).forEach { row ->
            val states = guitar(row)
            assertEquals(chord(row), states.chordName)
            // Every row's diagram is expected on tuning 1, the one the book opens with for this
            // song.
            assertEquals(Guitar.getTuningForId(1), states.tuning)
            // The shown diagram must be one of its own alternatives.
            assertTrue(states.alternateDiagrams.contains(states.displayedDiagram))
        }
    }

    // Instrument, tuning and capo menus; the diagrams follow and the choices are stored.
    @Test
    fun instrumentTuningAndCapoMenusChangeTheDiagrams() {
        val book = openChordBook()
        menu(book, R.id.menu_chord_book_instrument)
        // listPopupRow returns the row's view; clicking it picks that instrument.
        listPopupRow { (it as InstrumentMenuItem).instrumentName == "Piano" }.performClick()
        waitUntil { rows(book).all { diagram(it) is PianoDiagramView } }
        // Reads one black key of the D/F♯ piano diagram and expects it marked Root.
        val inversion = diagram(rows(book).first { chord(it) == "D/F♯" }).diagram!!.chordStates as PianoChordsStates
        assertEquals(KeyState.Root, inversion.blackKeyStates[2])

        menu(book, R.id.menu_chord_book_instrument)
        listPopupRow { (it as InstrumentMenuItem).instrumentName == "Acoustic guitar" }.performClick()
        waitUntil { rows(book).all { diagram(it) is GuitarDiagramView } }
        menu(book, R.id.menu_chord_book_tuning)
        // Tuning rows are matched by id; entries of other types fail the safe cast and are
        // skipped.
        listPopupRow { (it as? TuningMenuItem)?.tuningID == 5 }.performClick()
        waitUntil { rows(book).all { guitar(it).tuning.id == 5 } }
        menu(book, R.id.menu_chord_book_tuning)
        // Clicks the tuning popup's first row; afterwards song 101's stored record has tuning 5
        // and the capo Activated.
        listPopupRow(0).performClick()
        assertEquals(5, dao().get(101, false)!!.guitarTuningId)
        assertEquals(Capo.Activated, dao().get(101, false)!!.capo)
    }

    // Pins made from the long-press menu and in edit mode are shown again after reopening.
    @Test
    fun pinnedDiagramsAreShownAgainAfterReopening() {
        login()
        var book = openChordBook()
        // Pins the first row from its long-press menu; the pinned menu entry then turns on edit
        // mode, in which tapping the third row pins it.
        longPressMenu(rows(book)[0], R.id.pin)
        menu(book, R.id.menu_chord_book_pinned)
        rows(book)[2].performClick()
        // pinned is true when the row's container holds diagram views.
        assertEquals(listOf(true, false, true), rows(book).take(3).map { pinned(it) })
        // Exit closes the book, so the next openChordBook starts a new activity and the pins have
        // to come back from what was stored.
        book.requireView().findViewById<View>(R.id.imv_exit).performClick()

        book = openChordBook()
        assertEquals(listOf(true, false, true), rows(book).take(3).map { pinned(it) })
        longPressMenu(rows(book)[0], R.id.pin)
        // Pinning a pinned row again removes the pin.
        assertFalse(pinned(rows(book)[0]))
    }

    // Guitar pins belong to the tuning they were made with.
    @Test
    fun guitarPinsBelongToTheirTuning() {
        val book = openChordBook()
        longPressMenu(rows(book)[0], R.id.pin)
        menu(book, R.id.menu_chord_book_tuning)
        listPopupRow { (it as? TuningMenuItem)?.tuningID == 5 }.performClick()
        // After switching to tuning 5 the G row shows no pin, because its pin was made for tuning
        // 1.
        waitUntil { guitar(rows(book)[0]).tuning.id == 5 }
        assertFalse(pinned(rows(book)[0]))
        longPressMenu(rows(book)[1], R.id.pin)
        // Two stored pins: G on tuning 1 and D/F♯ on tuning 5.
        assertEquals(setOf("G" to 1, "D/F♯" to 5), dao().get(101, false)!!.pinnedGuitarDiagrams.map { it.chordName to it.tuningId }.toSet())
    }

    // In the chord book, the picker shows every alternative, also in rows rebound on scrolling;
    // the chosen one replaces the shown diagram and is stored for every occurrence. The picker's
    // argument survives being parcelled.
    @Test
    fun alternativeDiagramFromTheChordBookReplacesTheShownOne() {
        val book = openChordBook()
        // The first row's G states, whose alternatives the picker should list.
        val states = guitar(rows(book)[0])
        longPressMenu(rows(book)[0], R.id.alternatives)
        // The picker is a child fragment of the book; single fails if none or several are present.
        val picker = book.childFragmentManager.fragments.filterIsInstance<AlternativeDiagramFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rcv_alternative_diagrams)
        assertEquals(states.alternateDiagrams.size, list.adapter!!.itemCount)

        // Writes the arguments into a Parcel and rewinds it so the bundle can be read back.
        val parcel = Parcel.obtain().apply { writeBundle(picker.requireArguments()); setDataPosition(0) }
        assertEquals(states, parcel.readBundle(javaClass.classLoader)!!.getSerializable(AlternativeDiagramFragment.ARG_DIAGRAMS))

        // Scrolling rebinds recycled rows; each shows the alternative at its position.
        layout(list, 1080, 50).scrollToPosition(states.alternateDiagrams.lastIndex)
        // A second layout pass binds the rows at the new scroll position.
        layout(list, 1080, 50)
        // More than three alternatives but fewer children than alternatives proves rows were
        // recycled.
        assertTrue(states.alternateDiagrams.size > 3 && list.childCount < states.alternateDiagrams.size)
        (0 until list.childCount).map { list.getChildAt(it) }.forEach { row ->
            val shown = temporaryDiagram(row.findViewById(R.id.diagram_view))!!.diagram!!.chordStates as GuitarChordsStates
            // Each visible row's temporary diagram must match the alternative at that row's
            // adapter position.
            assertEquals(states.alternateDiagrams[list.getChildAdapterPosition(row)], shown.displayedDiagram)
        }
        val chosen = states.alternateDiagrams.last()
        list.findViewHolderForAdapterPosition(states.alternateDiagrams.lastIndex)!!.itemView.performClick()
        waitUntil { guitar(rows(book)[0]).displayedDiagram == chosen }
        // The last argument is the time in seconds, as the calls with 2, 8 and 12 show; at 17 no
        // choice was made for that time, so the one for all occurrences is returned.
        assertEquals(chosen, dao().getAlternativeGuitarDiagram(101, false, "G", 0, 1, 17))
    }

    // An alternative chosen for one occurrence shows at its time only, one chosen
    // for all occurrences everywhere else, whatever the order of the choices; the same at once in
    // a tile's diagrams.
    @Test
    fun alternativeForOneOccurrenceWinsOverTheOneForAll() {
        // Builds G's states directly on tuning 1, with no screen involved.
        val states = getKeyStates(GuitarForDiagram("G", 0, Guitar.getTuningForId(1))) as GuitarChordsStates
        // The last three alternatives serve as the choice for all, the one at 8 s and the one at
        // 12 s.
        val (forAll, atEight, atTwelve) = states.alternateDiagrams.takeLast(3)
        val tiles = TileFragmentViewModel(dao(), GlobalContext.get().get(), GlobalContext.get().get())
        // A Jam for song 101 with otherwise empty data, enough for the view model to store choices
        // under that song.
        tiles.jam = Jam(Song(101, false, "", emptyMap(), 0, 0.0, Time.ZERO, Key.values().first(), emptyMap(), emptyMap()), emptyList(), sortedSetOf(), emptyList(), ByteArray(0))
        tiles.saveAlternativeDiagram("G", 0, states.tuning, forAll)
        tiles.saveAlternativeDiagram("G", 0, states.tuning, atEight, Time.fromSecond(8.0))
        tiles.saveAlternativeDiagram("G", 0, states.tuning, atTwelve, Time.fromSecond(12.0))
        // At 2 s no choice was made for that time, so the one for all applies; at 8 s and 12 s
        // their own choices win although they were saved after it.
        assertEquals(listOf(forAll, atEight, atTwelve), listOf(2, 8, 12).map { dao().getAlternativeGuitarDiagram(101, false, "G", 0, 1, it) })

        // Shown at once in a tile: "all" changes every G and no other chord, "this one" one G.
        val d = getKeyStates(GuitarForDiagram("D", 0, states.tuning)) as GuitarChordsStates
        val tile = DiagramViewContainer(RuntimeEnvironment.getApplication())
        // Two G diagrams, the second at 200 with its own copy of the states, and a D at 100.
        tile.setDiagrams(listOf(GuitarChordDiagramPosition(states, 0f, 0f), GuitarChordDiagramPosition(states.copy(), 200f, 200f), GuitarChordDiagramPosition(d, 100f, 100f)))
        // Replaces every G with the last alternative and leaves D alone.
        tile.replaceGuitarDiagram(states.alternateDiagrams.lastIndex, "G")
        // Then replaces only the diagram at 200 with alternative 1, giving the last alternative,
        // alternative 1 and D's first alternative.
        tile.replaceGuitarDiagramAtPosition(1, 200f)
        assertEquals(listOf(atTwelve, states.alternateDiagrams[1], d.alternateDiagrams[0]),
            tile.diagramViews.map { (it.diagram!!.chordStates as GuitarChordsStates).displayedDiagram })
    }

    // From the player: an issue about the audio (player drawer), the song's
    // chords (chord-book menu) or one diagram (its long-press menu) reaches the server's report
    // endpoint; the chord book opened from the player lists the song's chords.
    @Test
    fun reportsFromThePlayerAndItsChordBookReachTheServer() {
        login()
        // openPlayer returns the tiles fragment, whose activity is the player.
        val tiles = openPlayer()
        val player = tiles.requireActivity() as PlayerActivity
        // The drawer's report card opens the report form in the player's fragment manager.
        player.binding.inclPlayerDrawer.cdvReportIssue.performClick()
        send(player.supportFragmentManager, "Guitar too loud")

        val book = openChordBookFromPlayer(tiles)
        assertEquals(listOf("G", "D/F♯", "D", "E;", "C", "Dsus4", "Cmaj7"), rows(book).map { chord(it) })
        menu(book, R.id.menu_chord_book_report)
        send(book.childFragmentManager, "Bridge chords are off")
        longPressMenu(rows(book)[1], R.id.report)
        send(book.childFragmentManager, "Wrong fingering")

        // Each report the server recorded is turned into text and parsed as a JSON object; only
        // those for song 101 are kept.
        fun reports() = (TestServer.server.reports as List<Any>).map { JsonParser.parseString(it.toString()).asJsonObject }.filter { it["song_id"].asLong == 101L }
        waitUntil { reports().size >= 3 }
        // takeLast keeps the three sent here, so earlier reports for the same song do not matter.
        val sent = reports().takeLast(3)
        assertEquals(listOf("audio", "chord", "diagram"), sent.map { it["issue_kind"].asString })
        assertEquals(listOf("Guitar too loud", "Bridge chords are off", "Wrong fingering"), sent.map { it["additional_information"].asString })
        // The diagram report names the chord of the second row, D/F♯.
        assertEquals("D/F♯", sent[2]["chord"].asString)

        // The menu's favourite entry marks the player's song.
        menu(book, R.id.menu_chord_book_favorite)
        waitUntil { TestServer.server.userByEmail("demo@jam.test").favorites.contains(101L) }
    }

    // Tapping a chord name shows its diagram until the next
    // tap; a long press pins it for the song's tuning, which the player's chord book shows; there
    // a pin is made for the tuning chosen in its menu.
    @Test
    fun tilesShowADiagramOnTapAndPinItOnLongPress() {
        // nextTileFragment is the tile whose chords openPlayer waited on.
        val tile = openPlayer().nextTileFragment!!
        val container = tile.requireView().findViewById<DiagramViewContainer>(R.id.tile_diagram)
        waitUntil { container.diagramViews.isNotEmpty() }
        // A first tap shows G as a temporary diagram and a second tap removes it.
        pressChord(tile)
        assertEquals("G", temporaryDiagram(container)!!.diagram!!.chordStates.chordName)
        pressChord(tile)
        assertEquals(null, temporaryDiagram(container))

        pressChord(tile, longPress = true)
        // The long press stores a pin for tuning 1 and the tile then shows a single pinned
        // diagram.
        assertEquals(listOf("G" to 1), dao().get(101, false)!!.pinnedGuitarDiagrams.map { it.chordName to it.tuningId })
        assertEquals(DiagramState.PINNED, container.diagramViews.single().state)

        // The player's chord book shows the pin, and pins for the tuning chosen there.
        val book = openChordBookFromPlayer(tile.parentFragment as TilesFragment)
        assertTrue(pinned(rows(book)[0]))
        menu(book, R.id.menu_chord_book_tuning)
        listPopupRow { (it as? TuningMenuItem)?.tuningID == 5 }.performClick()
        // On tuning 5 the G row stays unpinned until it is pinned there.
        waitUntil { guitar(rows(book)[0]).tuning.id == 5 && !pinned(rows(book)[0]) }
        longPressMenu(rows(book)[0], R.id.pin)
        // Both pins are kept, one per tuning.
        assertEquals(setOf("G" to 1, "G" to 5), dao().get(101, false)!!.pinnedGuitarDiagrams.map { it.chordName to it.tuningId }.toSet())
    }

    // In the tiles, an alternative chosen for this occurrence replaces the diagram at once and
    // is stored for the chord's time, so the recomputed diagram keeps it.
    @Test
    fun alternativeDiagramFromTheTilesForThisOccurrence() {
        val tile = openPlayer().nextTileFragment!!
        val container = tile.requireView().findViewById<DiagramViewContainer>(R.id.tile_diagram)
        waitUntil { container.diagramViews.isNotEmpty() }
        pressChord(tile)
        val shown = temporaryDiagram(container)!!
        val states = shown.diagram!!.chordStates as GuitarChordsStates
        // A touch down at the centre of the diagram's rectangle, with no up, is what opens its
        // menu here.
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, shown.diagramRectF.centerX(), shown.diagramRectF.centerY(), 0))
        // Each check sleeps 30 ms of real time before reading Robolectric's latest popup window.
        waitUntil { Thread.sleep(30); shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        tapPopupItem(R.id.alternatives)
        val picker = tile.childFragmentManager.fragments.filterIsInstance<AlternativeDiagramFragment>().single()
        // At 20000 pixels high the list lays out every alternative, so the last one has a holder
        // to click.
        val list = layout(picker.requireView().findViewById(R.id.rcv_alternative_diagrams), 1080, 20000)
        assertEquals(states.alternateDiagrams.size, list.adapter!!.itemCount)
        // Clicking the last alternative opens a dialog whose positive button applies it to this
        // occurrence.
        list.findViewHolderForAdapterPosition(states.alternateDiagrams.lastIndex)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        val chosen = states.alternateDiagrams.last()
        // The temporary diagram shows the choice at once.
        assertEquals(chosen, (shown.diagram!!.chordStates as GuitarChordsStates).displayedDiagram)
        // Stored for the chord's time only: nothing at 0 s, the choice at 2 s.
        assertEquals(listOf(null, chosen), listOf(0, 2).map { dao().getAlternativeGuitarDiagram(101, false, "G", 0, 1, it) })
        // drawChords makes the tile recompute its diagrams; a states object other than the old one
        // that still shows the choice means it was read back.
        waitUntil { drawChords(tile); (container.diagramViews.single().diagram!!.chordStates as GuitarChordsStates).let { it !== states && it.displayedDiagram == chosen } }
    }

    // Seventh and sixth chords get shapes that sound their seventh or sixth, with
    // the root, third and bass.
    @Test
    fun seventhAndSixthChordShapesHoldTheirNotes() {
        // Tones are pitch classes with C as 0, the bass first: G7 is G, B, F; C7 is C, E, B♭;
        // Amaj7 is A, C♯, G♯; C6 is C, E, A.
        mapOf("G7" to setOf(7, 11, 5), "C7" to setOf(0, 4, 10), "Amaj7" to setOf(9, 1, 8), "C6" to setOf(0, 4, 9)).forEach { (name, tones) ->
            val (bass, notes) = sounds(getKeyStates(GuitarForDiagram(name, 0, Guitar.getTuningForId(1))) as GuitarChordsStates)
            // setOf keeps insertion order, so first gives the expected bass.
            assertEquals(name, tones.first(), bass)
            assertTrue("$name sounds $notes", notes.containsAll(tones))
        }
    }

    // In -1/2 step and Drop C each shape, played on the tuned strings with the capo,
    // sounds the same chord as in Standard tuning.
    @Test
    fun downTunedShapesSoundTheSongsChords() {
        val book = openChordBook()
        // Each row's notes include the capo SmartchordsManager computed for the current tuning, or
        // no capo when it is null.
        fun played() = GlobalContext.get().get<SmartchordsManager>().computedCapo.value.let { capo -> rows(book).map { sounds(guitar(it), capo ?: 0) } }
        val standard = played()
        // Tuning ids 2 and 6 in turn, each compared with the sounds in standard tuning.
        for (id in listOf(2, 6)) {
            menu(book, R.id.menu_chord_book_tuning)
            listPopupRow { (it as? TuningMenuItem)?.tuningID == id }.performClick()
            waitUntil { rows(book).all { guitar(it).tuning.id == id } }
            assertEquals(standard, played())
        }
    }

    // Send is off while the report has no text, also right after it opens.
    @Test
    fun anEmptyReportCannotBeSent() {
        login()
        val book = openChordBook()
        menu(book, R.id.menu_chord_book_report)
        // Waits for the report form's view; the form is a child fragment of the book.
        waitUntil { book.childFragmentManager.fragments.any { it is ReportIssueFragment && it.view != null } }
        val report = book.childFragmentManager.fragments.filterIsInstance<ReportIssueFragment>().single().requireView()
        assertFalse(report.findViewById<View>(R.id.btn_send).isEnabled)
        report.findViewById<EditText>(R.id.edt_issue).setText("Wrong chord")
        assertTrue(report.findViewById<View>(R.id.btn_send).isEnabled)
    }

    // ---------------------------------------------------------------- helpers

    /** The bass and the pitch classes the shown diagram sounds on its tuning's strings, capo at [capo]. */
    private fun sounds(states: GuitarChordsStates, capo: Int = 0): Pair<Int, Set<Int>> {
        // -1 marks a string that is not played.
        val frets = IntArray(states.tuning.midiNotes.size) { -1 }
        // Fret indices count from the diagram's position, at least 1, so a hold at index 2 in a
        // diagram at position 5 is fret 7, and at position 0 it is fret 3.
        val base = maxOf(states.displayedDiagram.fretPosition, 1)
        states.displayedDiagram.stringStates.forEach { string ->
            when (string) {
                is StringState.Open -> frets[string.stringIndex] = 0
                is StringState.Hold.Single -> frets[string.stringIndex] = maxOf(frets[string.stringIndex], string.fretIndex + base)
                is StringState.Hold.Contiguous -> string.stringRange.forEach { frets[it] = maxOf(frets[it], string.fretIndex + base) }
                is StringState.Muted -> {}
            }
        }
        // Each played string sounds its open MIDI note plus the capo plus the fret.
        val notes = frets.indices.filter { frets[it] >= 0 }.map { states.tuning.midiNotes[it] + capo + frets[it] }
        // The lowest note mod 12 is the bass; min throws if every string is muted.
        return notes.min() % 12 to notes.map { it % 12 }.toSet()
    }

    private fun openChordBookFromPlayer(tiles: TilesFragment): ChordBookFragment {
        // The chord-book button takes its taps as touches.
        tiles.requireView().findViewById<View>(R.id.imb_show_chord_book).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val activity = tiles.requireActivity().supportFragmentManager
        // fragments walks nested child managers, because the book sits below the player's top
        // level.
        waitUntil { fragments(activity).any { it is ChordBookFragment && it.view != null } }
        // Waits for the seven rows, the same chords as from the catalog.
        return fragments(activity).filterIsInstance<ChordBookFragment>().single().also { book -> waitUntil { rows(book).size == 7 } }
    }

    /**
     * Kept so closePlayer can tear down the player that openPlayer built.
     */
    private var playerController: ActivityController<PlayerActivity>? = null

    @After
    fun closePlayer() {
        // Destroyed only if still alive; every service built by openPlayer or runStartedServices
        // is destroyed too.
        playerController?.run { if (!get().isDestroyed) pause().stop().destroy() }
        services.values.forEach { it.destroy() }
    }

    /** Taps song 101 on the Discover screen and runs the player the app starts. */
    private fun openPlayer(): TilesFragment {
        // A MainActivity is needed to tap the song; the player is then built from the intent it
        // recorded.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { host.childFragmentManager.primaryNavigationFragment is DiscoverFragment }
        songRow(host.childFragmentManager.primaryNavigationFragment!!).performClick()
        val app = RuntimeEnvironment.getApplication()
        // The service is created here and its binder registered, so the player's bindService to
        // PlayerService receives it under Robolectric.
        val service = Robolectric.buildService(PlayerService::class.java).create()
        services[PlayerService::class.java] = service
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.get().onBind(null))
        playerController = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val activity = playerController!!.get()
        fun tiles() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TilesFragment>().firstOrNull()
        // For up to 40 s, each round runs newly started services, advances the looper by a 16 ms
        // frame and draws the next tile's chords until it has positions.
        waitUntil(40_000) {
            runStartedServices(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            tiles()?.nextTileFragment?.takeIf { it.view != null }?.let { drawChords(it).chordPositions.isNotEmpty() } == true
        }
        return tiles()!!
    }

    private fun dao(): DownloadedJamDao = GlobalContext.get().get()

    private fun login() {
        val users: UserManager = GlobalContext.get().get()
        runBlocking { users.login("demo@jam.test", "demo1234") }
        // Asserts the token right away instead of waiting for the profile.
        assertTrue(users.token.isValid)
    }

    /** Opens the chord book of song 101 from its track menu on the Discover screen. */
    private fun openChordBook(): ChordBookFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { host.childFragmentManager.primaryNavigationFragment is DiscoverFragment }
        val discover = host.childFragmentManager.primaryNavigationFragment!!
        // The vote image of a catalog song opens its track menu.
        songRow(discover).findViewById<View>(R.id.imv_vote).performClick()
        waitUntil { host.childFragmentManager.fragments.any { it is MoreMenuBottomSheetDialogFragment && it.view != null } }
        host.childFragmentManager.fragments.first { it is MoreMenuBottomSheetDialogFragment }
            .requireView().findViewById<View>(R.id.btn_chord_book).performClick()
        waitUntil { host.childFragmentManager.fragments.any { it is ChordBookFragment && it.view != null } }
        val book = host.childFragmentManager.fragments.filterIsInstance<ChordBookFragment>().single()
        // Waits up to 40 s, running started services, until all seven chord rows are laid out.
        waitUntil(40_000) { runStartedServices(); rows(book).size == 7 }
        return book
    }

    /** Song 101's row on the Discover screen. */
    private fun songRow(discover: Fragment): View {
        var row: View? = null
        // Searches every RecyclerView on Discover for song 101 and lays the list out at 2000 by
        // 600 so its holder exists; a row found earlier is kept if this list has no holder.
        waitUntil {
            views(discover.requireView()).filterIsInstance<RecyclerView>().forEach { list ->
                val index = (list.adapter as? SongAdapter)?.songs?.indexOfFirst { it.id == 101L } ?: -1
                if (index >= 0) row = layout(list, 2000, 600).findViewHolderForAdapterPosition(index)?.itemView ?: row
            }
            row != null
        }
        return row!!
    }

    /**
     * One controller per service class, reused when the same service is started again.
     */
    private val services = mutableMapOf<Class<*>, ServiceController<out Service>>()

    /** Runs the services the app started (Robolectric only records the starts). */
    @Suppress("UNCHECKED_CAST")
    private fun runStartedServices() {
        while (true) {
            // Each recorded start is taken once; the loop ends when none is left.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            // A service already built receives the new intent through another startCommand instead
            // of being created again.
            services.getOrPut(cls) { Robolectric.buildService(cls, intent).create() }.withIntent(intent).startCommand(0, 1)
        }
    }

    private fun menu(book: ChordBookFragment, item: Int) {
        book.requireView().findViewById<View>(R.id.imv_more).performClick()
        // performIdentifierAction on Robolectric's latest popup menu acts as if that item were
        // chosen.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        waitUntil { true }
    }

    private fun listPopupRow(position: Int): View {
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!
        // Builds the row's view from the adapter directly rather than finding it on screen.
        return list.adapter.getView(position, null, list)
    }

    private fun listPopupRow(item: (Any) -> Boolean): View {
        val adapter = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!.adapter
        // first throws if no entry matches.
        return listPopupRow((0 until adapter.count).first { item(adapter.getItem(it)) })
    }

    /** Long-presses a chord-book row and taps [item] in the menu that opens. */
    private fun longPressMenu(row: View, item: Int) {
        row.performLongClick()
        tapPopupItem(item)
    }

    private fun tapPopupItem(item: Int) {
        // The one ListView inside the latest popup window's content; single fails otherwise.
        val list = views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
        // performItemClick with the position of the menu item whose id matches triggers the list's
        // item listener.
        list.performItemClick(list, position, 0)
        waitUntil { true }
    }

    /** Taps (or long-presses) the first chord name of [tile]. */
    private fun pressChord(tile: TileFragment, longPress: Boolean = false) {
        val chords = tile.requireView().findViewById<ChordView>(R.id.tile_chord)
        // Each key holds the start and end x of a chord name; the middle of the first one is
        // pressed.
        val x = chords.chordPositions.keys.first().let { (it.first + it.second) / 2 }
        chords.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5f, 0))
        if (longPress) {
            // Real time and then looper time pass between down and up so the press counts as a
            // long press.
            Thread.sleep(550)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        chords.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5f, 0))
        waitUntil { true }
    }

    /** Draws the chord names of [tile], as a frame would; the tile then computes its diagrams. */
    private fun drawChords(tile: TileFragment) = tile.requireView().findViewById<ChordView>(R.id.tile_chord).apply {
        // A width of zero means no layout yet, and a bitmap of zero size cannot be created.
        if (width > 0) draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
    }

    private fun temporaryDiagram(container: DiagramViewContainer) =
        (0 until container.childCount).map { container.getChildAt(it) as DiagramView }.firstOrNull { it.isTemporary }

    private fun send(fragments: FragmentManager, text: String) {
        waitUntil { fragments.fragments.any { it is ReportIssueFragment && it.view != null } }
        // single with a view check picks the form on screen if a closed one is still listed.
        val report = fragments.fragments.filterIsInstance<ReportIssueFragment>().single { it.view != null }
        report.requireView().findViewById<EditText>(R.id.edt_issue).setText(text)
        report.requireView().findViewById<View>(R.id.btn_send).performClick()
        // The form's view going away shows it closed after sending.
        waitUntil { report.view == null }
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun rows(book: Fragment): List<View> {
        // Lays the chord list out at 1080 by 6000 so every row is bound; rows are sorted by
        // adapter position since child order need not match it.
        val list = layout(book.requireView().findViewById(R.id.rcv_chords), 1080, 6000)
        // Children without a chord text view are left out.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.txv_chord_string) != null }
            .sortedBy { list.getChildAdapterPosition(it) }
    }

    private fun chord(row: View) = row.findViewById<TextView>(R.id.txv_chord_string).text.toString()

    private fun diagram(row: View) = row.findViewById<DiagramViewContainer>(R.id.diagram_view).getChildAt(0) as DiagramView

    /**
     * A piano row fails this cast.
     */
    private fun guitar(row: View) = (diagram(row).diagram as GuitarChordDiagramPosition).chordStates as GuitarChordsStates

    private fun pinned(row: View) = row.findViewById<DiagramViewContainer>(R.id.diagram_view).diagramViews.isNotEmpty()

    private fun layout(list: RecyclerView, width: Int, height: Int): RecyclerView = list.apply {
        // EXACTLY specs force the given size whatever the parent would allow.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
