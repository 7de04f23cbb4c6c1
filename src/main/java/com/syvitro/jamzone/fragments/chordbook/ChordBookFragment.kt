/*
 * Displays the chord diagrams of one song's jam in an expanded bottom-sheet grid, with controls
 * for pitch, simplification level, capo, guitar tuning, instrument and pinned chords. It runs in
 * one of two modes: with a Player, whose jam is read straight away and which receives pitch and
 * level changes, or with a SongItem, where the track is downloaded through JamManager and progress
 * arrives as JamLoadingResponse events on the EventBus. Each settings change is written either to
 * the player or to the DownloadedJamDao row for the song, and refreshChords then asks
 * ChordBookViewModel to recompute. The view model's flows, collected in collectFlow, feed the
 * adapter, pitch view and capo view, and crossfade from the loading view back to the grid.
 * EventBus registration starts in onViewCreated and ends in onPause, which also dismisses the
 * sheet.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentChordBookBinding
import com.syvitro.jamzone.diagram.Banjo
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.GuitarTuning
import com.syvitro.jamzone.diagram.Instrument
import com.syvitro.jamzone.diagram.Mandolin
import com.syvitro.jamzone.diagram.Tunable
import com.syvitro.jamzone.diagram.Ukulele
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.diagram.getDefaultTuning
import com.syvitro.jamzone.diagram.getTuningForId
import com.syvitro.jamzone.fragments.GenericDialog
import com.syvitro.jamzone.fragments.alternativediagram.AlternativeDiagramFragment
import com.syvitro.jamzone.fragments.chordbook.menu.InstrumentAdapter
import com.syvitro.jamzone.fragments.chordbook.menu.InstrumentMenuItem
import com.syvitro.jamzone.fragments.chordbook.menu.TuningAdapter
import com.syvitro.jamzone.fragments.chordbook.menu.TuningMenuItem
import com.syvitro.jamzone.fragments.myaccount.settings.myinstrument.InstrumentChangedEvent
import com.syvitro.jamzone.fragments.report.ReportIssueFragment
import com.syvitro.jamzone.fragments.report.ReportIssueType
import com.syvitro.jamzone.model.Capo
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.getCapoEnabledForLevel
import com.syvitro.jamzone.player.PlayerActivity
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamLoadingResponse
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.player.GuitarTuningChanged
import com.syvitro.jamzone.service.player.LevelChangeEvent
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.ui.diagram.ReplaceGuitarDiagramEvent
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.ui.toVisibleOrGone
import com.syvitro.jamzone.utils.chordToString
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.performHapticFeedback
import com.syvitro.jamzone.utils.viewBinding
import com.syvitro.smartchords.JZEvent
import kotlinx.coroutines.flow.combine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Callers pass either a player or a songItem; onViewCreated picks the mode from which one is
 * non-null. title and artist are shown in the sheet header and on the downloading screen.
 */
class ChordBookFragment(
    private val songItem: SongItem? = null,
    private var player: Player? = null,
    private val title: String,
    private val artist: String
) : AppCompatDialogFragment() {
    companion object {
        /**
         * Player mode: the jam the player already holds is shown at once, and pitch and level
         * changes go to the player rather than the database.
         */
        fun newInstance(player: Player, title: String, artist: String) =
            ChordBookFragment(player = player, title = title, artist = artist)

        /**
         * SongItem mode: there is no player, so the jam must be downloaded first and every setting
         * is saved to the downloaded-jam row.
         */
        fun newInstance(songItem: SongItem) =
            ChordBookFragment(songItem = songItem, title = songItem.title, artist = songItem.artist)

    }

    internal val binding by viewBinding(FragmentChordBookBinding::bind)
    /**
     * The view model gets the player's jam as its parameter, which is null in SongItem mode.
     */
    private val viewModel: ChordBookViewModel by viewModel {
        parametersOf(player?.jam)
    }

    private val preferencesManager by inject<PreferencesManager>()
    private val eventBus by inject<EventBus>()
    private val jamManager by inject<JamManager>()
    private val userManager by inject<UserManager>()
    private val purchasedManager by inject<PurchasedManager>()
    private val favoriteManager by inject<FavoriteManager>()
    private val downloadedJamDao by inject<DownloadedJamDao>()
    /**
     * The adapter flag is true when the user's token is not valid, and it is fixed once the
     * fragment is constructed.
     */
    internal val chordBookAdapter = ChordBookAdapter(!userManager.token.isValid)
    private val chordBookHeaderAdapter = ChordBookHeaderAdapter()
    /**
     * Read by spanSizeLookup and initRecycler to decide whether the full-width header row exists;
     * only toggleEditMode flips it.
     */
    internal var editMode = false
    private var gridLayoutManager: GridLayoutManager? = null

    // From DB
    private var pitch = 0
        set(value) {
            // Out-of-range values are clamped to the nearest bound of Player.PITCH_RANGE, so the
            // reset and stepping paths can never store a pitch the player would reject.
            field = value.coerceIn(Player.PITCH_RANGE)
        }
    /**
     * Stays EXPERT until the player or the saved downloaded-jam row supplies a level.
     */
    private var level = Level.EXPERT
    /**
     * Comes from the saved row or the capo menu, and is combined with the global capo preference
     * and the level in getCapoEnabledForLevel.
     */
    private var presetCapo: Capo? = null

    /**
     * Stays null until initChordBook runs, so menu actions that go through jam do nothing before a
     * jam has loaded.
     */
    internal var jam: Jam? = null

    /**
     * Makes the header row span the whole grid while the ConcatAdapter puts a header first, and
     * gives every chord cell one span.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Example: with 3 columns and edit mode on, position 0 returns 3 and every later
            // position returns 1. This condition must stay the same as the one in initRecycler
            // that decides whether the header adapter is added.
            return if (position == 0 && (editMode || shouldDisplayHeader() && preferencesManager.instrument != 0)) {
                gridLayoutManager?.spanCount ?: 1
            } else {
                1
            }
        }
    }

    override fun onStart() {
        // Sets the sheet's parent container to full height so the expanded bottom sheet fills the
        // screen. The view is attached by onStart, so its parent is available here.
        super.onStart()
        (requireView().parent as? ViewGroup)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onViewCreated. Dismissing here means the chord book
        // never outlives the screen going to the background.
        eventBus.unregister(this)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_chord_book, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opened straight into the expanded state, and with collapsed skipped, a swipe down closes
        // the sheet without stopping half-way.
        val dialog = BottomSheetDialog(requireContext(), R.style.Jamzone_BottomSheetDialog)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        // Keeps the sheet from resizing or moving when a soft keyboard opens.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before collectFlow and the other steps, since every crossfade call toggles
        // among these three views.
        allViews = listOf(binding.rcvChords, binding.includeLoading.root, binding.includeDownloading.root)
        collectFlow()
        eventBus.register(this)
        // In Player mode the player's pitch and level come first; initChordBook later reads saved
        // values only when there is no player.
        player?.let {
            pitch = it.pitch
            level = it.playerLevel
        }
        with(binding) {
            txvSongTitle.text = "$title - $artist"
            imvExit.setOnClickListener { dismiss() }
            imvMore.setOnClickListener { openMenu() }
            txvEditDone.setOnClickListener { toggleEditMode() }
        }

        initRecycler()

        // Player mode shows the jam at once, with a demo-mode suffix on the title for preview
        // songs; SongItem mode starts a download whose result arrives in
        // onJamLoadingResponseEvent.
        if (player != null && songItem == null) {
            player?.jam?.let { jam ->
                binding.txvTitle.text =
                    if (!jam.song.preview) getString(R.string.jz_menu_chords_book) else "${getString(R.string.jz_menu_chords_book)} (${getString(R.string.player_downloader_demomode)})"
                initChordBook(jam)
            }
        } else if (player == null && songItem != null) {
            downloadAndInitChordBook()
        }

        observeInstrumentChange()

        // Starts an initial computation with the view model's defaults, before any jam-specific
        // settings are applied.
        viewModel.computeChords()
    }

    override fun onStop() {
        // Pinned chords are written out whenever the sheet stops being visible.
        viewModel.savePinnedChords()
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The column count is a resource that can differ between configurations. The lookup is set
        // again so the header keeps spanning the new count, and the chords are recomputed.
        gridLayoutManager?.spanCount = resources.getInteger(R.integer.chord_book_columns)
        gridLayoutManager?.spanSizeLookup = spanSizeLookup
        refreshChords(JZEvent.OTHER)
    }

    //region MENU

    private fun createMenu(): PopupMenu {
        // Built fresh on every open, so visibility and titles reflect the current login and
        // favorite state.
        return PopupMenu(requireContext(), binding.imvMore).apply {
            inflate(R.menu.chord_book_menu)
            MenuCompat.setGroupDividerEnabled(menu, true)
            // Reporting needs a valid session, so the item is hidden when the token is not valid.
            menu.findItem(R.id.menu_chord_book_report).isVisible = userManager.token.isValid
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_chord_book_favorite -> {
                        if (!userManager.token.isValid) {
                            redirectToLogin()
                        } else {
                            (songItem ?: (requireActivity() as? PlayerActivity)?.playingSong?.songItem)?.let { song ->
                                val isFavorite = favoriteManager.isFavorite(song.id)
                                // Removing a favorite asks for confirmation first, while adding
                                // happens at once. viewModel.favorite is called in both cases,
                                // with the same song id.
                                if (isFavorite) {
                                    AlertDialog.Builder(requireContext())
                                        .setTitle(R.string.jz_remove_favorite_confirmation_alert_title)
                                        .setMessage(
                                            getString(
                                                R.string.jz_remove_favorite_confirmation_alert_desc,
                                                song.title
                                            )
                                        ).setPositiveButton(android.R.string.ok) { _, _ -> viewModel.favorite(song.id) }
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .create()
                                        .show()
                                } else {
                                    viewModel.favorite(song.id)
                                }
                            }
                        }
                        // Returns early so this branch does not fall through to the shared true at
                        // the end of the listener.
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_chord_book_report -> {
                        // A chord-level report on the whole song with no specific chord, tagged
                        // with the current level name.
                        jam?.song?.let { song ->
                            ReportIssueFragment.newInstance(
                                song = song,
                                chord = null,
                                issueType = ReportIssueType.CHORD,
                                level = level.name
                            ).show(childFragmentManager, null)
                        }
                    }
                    R.id.menu_chord_book_tuning -> {
                        // Inside the PopupMenu's apply block, dismiss() resolves to the popup. The
                        // dismiss() calls inside the ListPopupWindow run blocks below likewise
                        // close that window, not this fragment.
                        dismiss() // Dismiss main menu
                        // One row per known guitar tuning, with the row whose id matches the
                        // current guitarTuning marked as selected.
                        val tunings = Guitar.tunings.map { tuning ->
                            TuningMenuItem(tuning.id, tuning.tuningName, tuning.formattedValue, guitarTuning.id == tuning.id)
                        }.toMutableList()
                        // An extra first entry with id 0, empty texts and no selection sits ahead
                        // of the real tunings; TuningAdapter receives it together with
                        // capoEnabled.
                        tunings.add(0, TuningMenuItem(0, "", "", false))
                        // Uses the same rule as refreshCapoEnabled, so the popup and the capo view
                        // agree on whether capo is available.
                        val capoEnabled = getCapoEnabledForLevel(
                            generalCapoEnabled = preferencesManager.capo,
                            capo = presetCapo,
                            level = level
                        )
                        TuningAdapter(layoutInflater, tunings, capoEnabled).let { adapter ->
                            ListPopupWindow(requireContext()).run {
                                anchorView = binding.imvMore
                                // The popup is as wide as its widest row, measured by
                                // measureContentWidth.
                                width = measureContentWidth(adapter)
                                setBackgroundDrawable(
                                    AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.background_popup_menu
                                    )
                                )
                                setAdapter(adapter)
                                // The tuning is saved to the downloaded-jam row, the local
                                // guitarTuning is replaced, other listeners are told through
                                // GuitarTuningChanged, and then the chords and header text are
                                // rebuilt with the new tuning.
                                adapter.onItemClick = { tuningId ->
                                    // Save result
                                    jam?.let {
                                        downloadedJamDao.update(it.song.id, it.song.preview) { dlTrack ->
                                            dlTrack.guitarTuningId = tuningId
                                        }
                                    }
                                    // Send event to transpose
                                    guitarTuning = Guitar.getTuningForId(tuningId)
                                    eventBus.post(GuitarTuningChanged(tuningId))
                                    refreshChords(JZEvent.OTHER)
                                    updateHeaderText()
                                    dismiss()
                                }
                                // The capo choice goes to the view model, and presetCapo is
                                // updated so later calls to getCapoEnabledForLevel see the new
                                // choice before the chords are recomputed.
                                adapter.onCapoClick = { capo ->
                                    // Save result
                                    viewModel.onChangeCapo(capo)
                                    presetCapo = if (capo) Capo.Activated else Capo.Deactivated
                                    refreshChords(JZEvent.OTHER)
                                    dismiss()
                                }
                                show()
                            }
                        }
                    }
                    // Adding to a setlist needs login. The song is resolved the same way as for
                    // favorites, and the dialog is shown from the parent fragment manager.
                    R.id.menu_chord_book_setlist -> {
                        if (!userManager.token.isValid) {
                            redirectToLogin()
                        } else {
                            (songItem ?: (requireActivity() as PlayerActivity).playingSong?.songItem)?.let { song ->
                                GenericDialog.newInstance(GenericDialog.GenericDialogRequest.AddToSetlistDialogRequest(song))
                                    .show(parentFragmentManager, "Add")
                            }
                        }
                    }
                    R.id.menu_chord_book_pinned -> {
                        // Pin editing needs login; otherwise it switches the grid into edit mode.
                        if (!userManager.token.isValid) redirectToLogin() else toggleEditMode()
                    }
                    R.id.menu_chord_book_instrument -> {
                        dismiss() // Dismiss main menu
                        // Instrument ids come from an integer array resource. Each display name is
                        // looked up as the string resource named instrument_ followed by the id,
                        // the list is sorted by that name, and the current preference is marked.
                        val instruments = resources.getIntArray(R.array.instruments).map { instrument ->
                            val instrumentName =
                                resources.getString(
                                    resources.getIdentifier(
                                        java.lang.String.format("instrument_%s", instrument),
                                        "string",
                                        requireContext().packageName
                                    )
                                )
                            InstrumentMenuItem(instrumentID = instrument, instrumentName = instrumentName, preferencesManager.instrument == instrument)
                        }.sortedBy { it.instrumentName }

                        InstrumentAdapter(layoutInflater, instruments).let { adapter ->
                            ListPopupWindow(requireContext()).run {
                                anchorView = binding.imvMore
                                width = measureContentWidth(adapter)
                                setBackgroundDrawable(
                                    AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.background_popup_menu
                                    )
                                )
                                setAdapter(adapter)
                                // The new instrument becomes the stored preference, other screens
                                // are told through InstrumentChangedEvent, and this sheet rebuilds
                                // through instrumentChanged.
                                adapter.onItemClick = { id ->
                                    preferencesManager.instrument = id
                                    eventBus.post(InstrumentChangedEvent)
                                    instrumentChanged()
                                    dismiss()
                                }

                                show()
                            }
                        }
                    }
                    R.id.menu_chord_book_play -> {
                        // Posts the SongItem itself on the EventBus; openMenu hides this item
                        // inside PlayerActivity.
                        eventBus.post(songItem)
                    }
                }
                // Every branch except favorite ends here and reports the click as handled.
                true
            }
        }
    }

    // Computes the optimal width of contents
    private fun measureContentWidth(listAdapter: BaseAdapter): Int {
        // Measures each adapter row at its natural size and returns the largest width. For
        // example, rows of 120, 180 and 150 px give 180; an empty adapter gives 0.
        var mMeasureParent: ViewGroup? = null
        var maxWidth = 0
        var itemView: View? = null
        var itemType = 0
        // UNSPECIFIED lets every row report its full desired width rather than one limited by a
        // parent.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val count = listAdapter.count
        for (i in 0 until count) {
            val positionType = listAdapter.getItemViewType(i)
            // A convertView may only be reused for rows of the same view type, so it is dropped
            // whenever the type changes and getView creates a matching view.
            if (positionType != itemType) {
                itemType = positionType
                itemView = null
            }
            // Created once, lazily, only so that getView has a parent to inflate layout params
            // against.
            if (mMeasureParent == null) {
                mMeasureParent = FrameLayout(requireContext())
            }
            itemView = listAdapter.getView(i, itemView, mMeasureParent)
            itemView.measure(widthMeasureSpec, heightMeasureSpec)
            val itemWidth = itemView.measuredWidth
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
        }
        return maxWidth
    }

    //endregion

    private fun toggleEditMode() {
        with(binding) {
            // The exit and more buttons are hidden while editing, so leaving edit mode is possible
            // only through the Done text.
            editMode = !editMode
            if (editMode) {
                imvExit.toInvisible()
                imvMore.toInvisible()
                txvEditDone.toVisible()
            } else {
                imvExit.toVisible()
                txvEditDone.toInvisible()
                imvMore.toVisible()
            }
            // The layout manager and adapters depend on editMode, since the header is shown while
            // editing, so the recycler is rebuilt before the refresh.
            initRecycler()
            chordBookAdapter.notifyDataSetChanged()
        }
    }

    private fun redirectToLogin() {
        startActivity(MainActivity.createRedirectLoginIntent(requireContext()))
        dismiss()
    }

    private fun onClickMenuPin(position: Int, chord: String, type: ChordBookDiagramType) {
        // The view model returns the new pinned state, and only that item is updated and redrawn
        // rather than the whole list.
        val isPinned = viewModel.pinOrUnpinChord(chord, jam, type)
        val item = chordBookAdapter.chords.elementAt(position)
        item.pinned = isPinned
        chordBookAdapter.notifyItemChanged(position)
    }

    private fun shouldDisplayHeader(): Boolean {
        // Instrument ids for which a header is shown
        return when (preferencesManager.instrument) {
            132, 177, 178, 179 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Wires adapter callbacks and picks the layout. It is called again whenever edit mode or the
     * instrument changes, so each call replaces the previous layout manager and adapters.
     */
    private fun initRecycler() {
        with(binding) {
            val span = requireContext().resources.getInteger(R.integer.chord_book_columns)
            chordBookAdapter.editMode = editMode
            chordBookAdapter.onClickMenuPin = { chord, position, type ->
                onClickMenuPin(position, chord, type)
            }
            // Alternatives open only for guitar chord states; other state types are ignored.
            chordBookAdapter.onClickMenuAlternatives = { chordState ->
                if (chordState is GuitarChordsStates) {
                    val diagramFragment = AlternativeDiagramFragment.newInstance(chordState)
                    diagramFragment.onClickDiagramListener = { index ->
                        onClickAlternativeDiagram(index, chordState, diagramFragment)
                    }
                    diagramFragment.show(childFragmentManager, null)
                }
            }
            // Diagram reports use the player's jam when present, otherwise the loaded jam.
            chordBookAdapter.onClickMenuReport = { name ->
                (player?.jam?.song ?: jam?.song)?.let { song ->
                    ReportIssueFragment.newInstance(song, name, issueType = ReportIssueType.DIAGRAM, level = level.name)
                        .show(childFragmentManager, null)
                }
            }

            // Same condition as spanSizeLookup: the header adapter comes first only when the
            // lookup also gives position 0 the full width.
            if (editMode || shouldDisplayHeader() && preferencesManager.instrument != 0) {
                gridLayoutManager = GridLayoutManager(context, span).also {
                    it.spanSizeLookup = spanSizeLookup
                }
                rcvChords.layoutManager = gridLayoutManager
                // The header text is refreshed before the adapter is attached, so it shows the
                // current mode, tuning or instrument.
                updateHeaderText()
                rcvChords.adapter = ConcatAdapter(chordBookHeaderAdapter, chordBookAdapter)
            } else {
                // Without a header every position is a chord, so the default one-span-per-item
                // lookup is enough.
                gridLayoutManager = GridLayoutManager(context, span)
                rcvChords.layoutManager = gridLayoutManager
                rcvChords.adapter = ConcatAdapter(chordBookAdapter)
            }
        }
    }

    /**
     * Saves the chosen alternate diagram for the chord's name, capo and tuning, tells other views
     * through ReplaceGuitarDiagramEvent, and then swaps the displayed diagram in place.
     */
    private fun onClickAlternativeDiagram(i: Int, chordState: GuitarChordsStates, diagramFragment: AlternativeDiagramFragment) {
        viewModel.saveAlternativeDiagram(
            guitarDiagramState = chordState.alternateDiagrams[i] as GuitarChordsStates.GuitarDiagramState,
            name = chordState.name,
            capo = chordState.capo,
            tuning = chordState.tuning
        )
        eventBus.post(ReplaceGuitarDiagramEvent(i, chordState.chordName))
        // Expects the adapter to hold a chord whose string form equals chordName, since first
        // throws when no element matches.
        val viewedItem = chordBookAdapter.chords.first { it.chord.toString() == chordState.chordName }.apply {
            (this.chordDiagramPosition.chordStates as? GuitarChordsStates)?.run {
                displayedDiagram = this.alternateDiagrams[i] as GuitarChordsStates.GuitarDiagramState
            }
        }
        // Only the changed cell is redrawn; its index is looked up again because the callback
        // gives no adapter position.
        chordBookAdapter.notifyItemChanged(chordBookAdapter.chords.indexOf(viewedItem))
        diagramFragment.dismiss()
    }

    private fun observeInstrumentChange() {
        // The result is listened for on the activity's fragment manager, so a change made in
        // another screen reaches this sheet; the listener ends with this view's lifecycle.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "MY_INSTRUMENT_CHANGED_RESULT_KEY", viewLifecycleOwner
        ) { _, _ -> instrumentChanged() }
    }

    private fun instrumentChanged() {
        // Shows the loading view first, because the recompute finishes asynchronously and
        // computedChords then crossfades back to the grid.
        crossfade(binding.includeLoading.root, allViews, 4)
        // The capo view gets the new instrument before the recycler and the chords are rebuilt for
        // it.
        binding.capoView.instrument = Instrument.getInstrument(preferencesManager.instrument)
        initRecycler()
        viewModel.computeChordsWhenInstrumentChanged()
    }

    private fun openMenu() {
        val menu = createMenu()
        // The play item is hidden while already inside the player.
        if (requireActivity() is PlayerActivity) {
            menu.menu?.findItem(R.id.menu_chord_book_play)?.isVisible = false
        }
        // The favorite title is set only once a jam is loaded; until then the menu's default title
        // stays.
        jam?.song?.let {
            val isFav = favoriteManager.isFavorite(it.id)
            menu.menu?.findItem(R.id.menu_chord_book_favorite)?.setTitle(
                if (isFav) R.string.jz_menu_fav_remove else R.string.jz_menu_fav_add
            )
        }
        // The tuning item appears only for instruments that implement Tunable.
        menu.menu?.findItem(R.id.menu_chord_book_tuning)
            ?.isVisible = Instrument.getInstrument(preferencesManager.instrument) is Tunable

        menu.show()
    }

    private fun collectFlow() {
        // Four independent collectors tied to the fragment's lifecycle. A non-null jam from the
        // view model is routed into initChordBook here, and null emissions are ignored.
        lifecycleScope.launchWhenCreated {
            viewModel.jamFlow.collect { newJam ->
                newJam?.let { initChordBook(it) }
            }
        }
        lifecycleScope.launchWhenCreated {
            // A new chord list replaces the whole adapter data and ends the loading state started
            // by refreshChords or instrumentChanged.
            viewModel.computedChords.collect { chords ->
                chordBookAdapter.chords = chords
                chordBookAdapter.notifyDataSetChanged()
                crossfade(binding.rcvChords, allViews)
            }
        }
        lifecycleScope.launchWhenCreated {
            // combine emits only after both flows have produced a value, and then again whenever
            // either changes, so the key and pitch are always shown as a pair.
            combine(viewModel.computedKeys, viewModel.computedPitch) { keys, pitch ->
                keys to pitch
            }.collect { (keys, pitch) ->
                updatePitchView(keys, pitch)
            }
        }
        lifecycleScope.launchWhenCreated {
            // After each capo update, enabled state and visibility are re-evaluated from the
            // preference, presetCapo and level.
            viewModel.computedCapo.collect { capo ->
                binding.capoView.setCapo(capo)
                refreshCapoEnabled()
            }
        }
    }

    /**
     * Stores the jam, applies any saved settings for that song, recomputes the chords, and then
     * sets up the pitch, simplification and capo controls. The jamFlow collector calls it again
     * for each non-null jam.
     */
    internal fun initChordBook(newJam: Jam) {
        this.jam = newJam
        // The downloaded row is looked up by song id and preview flag. Pitch and level from it
        // apply only without a player, because the player's values were already read in
        // onViewCreated; tuning and capo always come from the row when one exists.
        downloadedJamDao.get(newJam.song.id, newJam.song.preview)?.let {
            if (player == null) {
                it.pitch?.let { pitch = it }
            }
            if (player == null) {
                it.level?.let { level = it }
            }
            guitarTuning = Guitar.getTuningForId(it.guitarTuningId)
            presetCapo = it.capo
        }
        refreshChords(JZEvent.OTHER)
        initControlsPitch()
        initSimplification()
        initControlsCapo()
    }

    private fun downloadAndInitChordBook() {
        // Only SongItem mode downloads, and without a SongItem there is nothing to fetch.
        val song = this.songItem ?: return
        // Demo mode applies only when the song is neither purchased nor free and the user has no
        // subscription. For example, an unpurchased paid song with SubscriptionLevel.NONE
        // downloads as a demo.
        val demoMode = !purchasedManager.isPurchased(song.id) && !song.free && userManager.subscriptionLevel == SubscriptionLevel.NONE
        jamManager.downloadTrack(song.id, demoMode)
    }

    //region Controls

    internal var allViews: List<View> = emptyList()

    /**
     * Default guitar tuning, replaced by the saved tuning in initChordBook or by a choice in the
     * tuning menu.
     */
    private var guitarTuning: GuitarTuning = Guitar.getDefaultTuning()

    private fun refreshChords(event: JZEvent) {
        // Shows the loading view, then asks for chords with the current pitch, level and jam. The
        // event tells the view model what changed.
        crossfade(binding.includeLoading.root, allViews, 4)
        viewModel.computeChords(pitch, level, event, jam)
    }

    private fun initControlsPitch() {
        with(binding.chordbookPitchView) {
            onPitchChange = ::increasePitch
            // Reset sets pitch to 0 and applies it like a step: to the player when one exists,
            // otherwise to the saved row.
            onResetPitch = {
                pitch = 0
                player?.changePitch(pitch) ?: jam?.song?.let { song ->
                    downloadedJamDao.update(song.id, song.preview) {
                        it.pitch = pitch
                    }
                }
                refreshChords(JZEvent.OTHER)
            }
        }
    }

    /**
     * Looks up the song's current key, using the player's current key first, in the computed key
     * map. The key's str is used when present, otherwise its enum name. The pitch view is updated
     * only when that key is in the map and converts to a chord string; a null pitch leaves the
     * pitch display as it was.
     */
    internal fun updatePitchView(keys: Map<String, String>, pitch: Int?) {
        (player?.currentKey ?: jam?.song?.key)?.let { key ->
            keys[key.str ?: key.name]?.let { newKey ->
                newKey.chordToString()?.let {
                    binding.chordbookPitchView.setKey(it)
                    pitch?.let {
                        binding.chordbookPitchView.setPitch(pitch)
                    }
                }
            }
        }
    }

    private fun initControlsCapo() {
        // Gives the capo view the current instrument.
        binding.capoView.instrument = Instrument.getInstrument(preferencesManager.instrument)
    }

    /**
     * The header shows one of three texts: the pin-editing hint in edit mode, the current tuning
     * for tunable instruments other than ukulele, banjo and mandolin, and otherwise a message
     * naming the selected instrument as unsupported.
     */
    internal fun updateHeaderText() {
        val instrument = Instrument.getInstrument(preferencesManager.instrument)
        chordBookHeaderAdapter.text = when {
            editMode -> requireContext().resources.getString(R.string.jz_chord_book_editing_pin_diagrams)
            instrument !is Ukulele && instrument !is Banjo && instrument !is Mandolin &&
                    Instrument.getInstrument(preferencesManager.instrument) is Tunable -> {
                with(guitarTuning, {
                    val str = requireContext().resources.getString(R.string.jz_chordbook_tuning, tuningName, formattedValue)
                    // Everything before the last formattedValue.length characters of the formatted
                    // string is coloured. For example, a 30-character string with a 6-character
                    // value colours indices 0 to 24.
                    val indexSeparator = str.length - formattedValue.length
                    SpannableString(str).also { spannable ->
                        spannable.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.bluey_grey, null)),
                            0,
                            indexSeparator,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                })
            }
            else -> requireContext().resources.getString(
                R.string.jz_chordbook_unsupported_selected_instrument, requireContext().resources.getString(
                    requireContext().resources.getIdentifier(
                        java.lang.String.format("instrument_%s", preferencesManager.instrument),
                        "string",
                        requireContext().packageName
                    )
                )
            )
        }
    }

    private fun increasePitch(increment: Boolean) {
        // The next pitch comes from the view model's precomputed next-higher or next-lower value;
        // when that value is null, the method returns with nothing changed. The setter still
        // clamps the result to PITCH_RANGE.
        pitch = (if (increment) viewModel.nextGreaterPitchFlow else viewModel.nextLowerPitchFlow).value ?: return
        // The saved row is updated when the player call yields null, which includes having no
        // player.
        player?.changePitch(pitch) ?: jam?.song?.let { song ->
            downloadedJamDao.update(song.id, song.preview) {
                it.pitch = pitch
            }
        }
        // PITCH_CHANGED, unlike OTHER, tells the view model that only the pitch moved.
        refreshChords(JZEvent.PITCH_CHANGED)
    }

    private fun initSimplification() {
        // The player's level takes precedence; the field is the fallback for SongItem mode.
        val level = player?.playerLevel ?: level
        binding.chordbookSimplify.setLevel(level)
        binding.chordbookSimplify.onSimplifyChecked = {
            performHapticFeedback(binding.chordbookSimplify)
            onSimplifyChecked(it)
        }
    }

    internal fun refreshCapoEnabled() {
        // Capo availability depends on the global preference, the saved or chosen capo and the
        // current level, so it is recomputed whenever the level or capo changes.
        val capoEnabled = getCapoEnabledForLevel(
            generalCapoEnabled = preferencesManager.capo,
            capo = presetCapo,
            level = level
        )
        binding.capoView.setCapoEnabled(capoEnabled)
        // Hidden entirely (gone, not invisible) when capo is not available.
        binding.capoView.toVisibleOrGone(capoEnabled)
    }

    private fun onSimplifyChecked(level: Level) {
        // The field is updated first so that refreshCapoEnabled and refreshChords below use the
        // new level.
        this.level = level
        // The level is saved to the player in Player mode, otherwise to the downloaded-jam row.
        player?.let { it.playerLevel = level } ?: jam?.song?.let { song ->
            downloadedJamDao.update(song.id, song.preview) {
                it.level = level
            }
        }
        // The new level is broadcast on the EventBus, and then capo availability and the chords
        // are recomputed for it.
        eventBus.post(LevelChangeEvent(level))
        refreshCapoEnabled()
        refreshChords(JZEvent.LEVEL_OR_CAPO_CHANGED)
    }

    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamLoadingResponseEvent(event: JamLoadingResponse) {
        // Events for other songs are ignored, and in Player mode there is no songItem, so every
        // event is ignored.
        songItem?.id?.let {
            if (event.songId == it) {
                binding.txvTitle.text =
                    if (!event.preview) getString(R.string.jz_menu_chords_book) else "${getString(R.string.jz_menu_chords_book)} (${getString(R.string.player_downloader_demomode)})"
                with(binding) {
                    when (event.loadingStatus) {
                        // Once the file is ready the view model loads it; a non-null jam then
                        // reaches initChordBook through the jamFlow collector.
                        LoadingStatus.AVAILABLE -> viewModel.loadJamFromFile(event.songId, event.preview)
                        LoadingStatus.DOWNLOADING -> {
                            // Shows the downloading card with the title, artist, a demo badge for
                            // previews, and a cancel button that closes the sheet.
                            crossfade(includeDownloading.root, allViews)
                            includeDownloading.apply {
                                if (event.preview) txvBadge.setText(R.string.player_downloader_demomode)
                                loadingTitle.text = title
                                loadingArtist.text = artist
                                cancelButton.setOnClickListener { dismiss() }
                            }
                        }
                        // Error and none cause no change in the view.
                        LoadingStatus.ERROR, LoadingStatus.NONE -> {
                        }
                        LoadingStatus.CANCELLED -> {
                            // A cancelled download closes the chord book.
                            dismiss()
                        }
                    }
                }
            }
        }
    }

}
