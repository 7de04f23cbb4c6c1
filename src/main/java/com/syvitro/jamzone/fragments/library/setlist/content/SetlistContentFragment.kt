/*
 * Shows one setlist's entries in a reorderable list and lets the user sort, rename, play, download
 * and delete it. onCreate takes the setlist id from the navigation arguments and fills in the menu
 * actions. onViewCreated builds the adapter, the sort popup and the drag helper. onResume
 * registers on the event bus and calls update(), which loads the setlist and hands its songs to
 * the adapter, which sorts them. The sort choice in sortCriteria is persisted through
 * PreferencesManager and read by both the adapter and the drag callback. Edit mode always shows
 * the stored order and saves a changed name when it ends.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.MenuCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentSetlistContentBinding
import com.syvitro.jamzone.databinding.SetlistContentItemBinding
import com.syvitro.jamzone.fragments.library.setlist.SetlistAddTrackDialogFragment
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.analytics.LaunchPlayer
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamLoadingResponse
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.player.OnSetlistEntrySelected
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.setlist.SetlistChangeEvent
import com.syvitro.jamzone.service.setlist.SetlistChangeEventType
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.ui.moremenu.MenuConfig
import com.syvitro.jamzone.ui.moremenu.MenuConfigType
import com.syvitro.jamzone.ui.moremenu.SetlistActions
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.hideKeyboard
import com.syvitro.jamzone.utils.showImmersive
import com.syvitro.jamzone.utils.showSoftKeyboard
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The inner view holder and adapter use this fragment's managers, its touchHelper and its
 * sortCriteria, so they only work while the fragment's view exists.
 */
class SetlistContentFragment : Fragment(R.layout.fragment_setlist_content) {

    /**
     * update() reads the setlist through setlistsManager, while deleteSetlist() deletes it through
     * setlistManager.
     */
    internal val setlistsManager: SetlistManager by inject()
    private val favoriteManager: FavoriteManager by inject()
    private val jamManager: JamManager by inject()
    internal val eventBus: EventBus by inject()
    internal val analyticsManager: AnalyticsManager by inject()
    internal val setlistManager: SetlistManager by inject()
    private val purchasedManager: PurchasedManager by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val downloadedJamDao: DownloadedJamDao by inject()
    private val userManager: UserManager by inject()
    private val args by navArgs<SetlistContentFragmentArgs>()

    /**
     * Placeholder until onCreate. onCreate builds a new config but keeps this same SetlistActions
     * object, and update() later sets its setlist, download and play entries.
     */
    private var setlistMenuConfig = MenuConfig(
        setlistActions = SetlistActions(
        )
    )
    /**
     * The views crossfade() switches between, filled in onViewCreated; update() shows the empty
     * view when the setlist has no songs.
     */
    private var allViews = listOf<View>()

    private val binding by viewBinding(FragmentSetlistContentBinding::bind)
    private val viewModel by viewModel<SetlistContentViewModel>()
    private val activityViewModel by activityViewModels<MainActivityViewModel>()
    /**
     * Assigned in onViewCreated; row drag handles call startDrag on it, so it must exist before
     * any row is bound.
     */
    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Assigned on each update(); menu actions, dialogs and event handlers read it, so they rely on
     * onResume having run update() first.
     */
    lateinit var setlist: Setlist
    /**
     * Overwritten from the navigation arguments in onCreate and used by every update() to reload
     * the setlist.
     */
    private var setlistId: Long = 0
    private lateinit var adapter: SetlistContentAdapter

    private val coroutineHelper = CoroutineHelper(lifecycle)

    /**
     * Created enabled but only added to the dispatcher while in edit mode, so Back leaves edit
     * mode instead of leaving the screen; it removes itself after one use.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setEditMode(false)
            remove()
        }
    }

    /**
     * The stored criterion name is matched against the enum names; when nothing matches (for
     * example nothing stored yet), the default is CUSTOM with the flag true. The Boolean is the
     * descending flag: true maps to the descending menu item.
     */
    private var sortCriteria: Pair<SetlistSortCriteria, Boolean> =
        SetlistSortCriteria.values().firstOrNull { it.name == preferencesManager.setlistSortCriteria }
            ?.let { it to preferencesManager.setlistSortOrder }
            ?: (SetlistSortCriteria.CUSTOM to true)
        set(value) {
            // Choosing the option that is already active writes no preference and triggers no
            // resort.
            if (field == value) return
            field = value
            preferencesManager.setlistSortCriteria = value.first.name
            preferencesManager.setlistSortOrder = value.second
            // Only the sort popup assigns this, after onViewCreated has created the adapter.
            adapter.sortTracks()
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setlistId = args.setlistId
        // The lambdas read setlist when they are invoked, not here, so they see whatever update()
        // last loaded.
        setlistMenuConfig = MenuConfig(
            type = MenuConfigType.SETLIST,
            setlistActions = setlistMenuConfig.setlistActions?.apply {
                play = { playSetlist() }
                addSongs = {
                    showAddDialog(setlist)
                }
                editSetlist = { setEditMode(true) }
                deleteSetlist = { deleteSetlist() }
                editSetlistSettings = { showSetlistSettings() }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setEditMode swaps this listener while editing and restores the same behaviour
        // afterwards.
        binding.imvBackArrow.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnSetlistMore.setOnClickListener {
            findNavController().navigate(
                MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(
                    setlistMenuConfig
                )
            )
        }
        binding.setlistsContentStopEdit.setOnClickListener { setEditMode(false) }
        // Done ends edit mode, which saves a changed name; returning true consumes every editor
        // action, not only Done.
        binding.setlistsContentTitleEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) setEditMode(false)
            true
        }
        // A row's more button opens the track menu for that entry and its song.
        adapter = SetlistContentAdapter(
            context = requireContext(),
            inflater = layoutInflater,
            onMoreClickListener = {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(
                        MenuConfig(
                            type = MenuConfigType.TRACK,
                            origin = "setlists",
                            songItem = it.song.target,
                            setlistEntry = it,
                        )
                    ),
                )
            }
        )
        binding.setlistsContentView.adapter = adapter
        binding.setlistsContentView.layoutManager = LinearLayoutManager(context)

        binding.btnSort.setOnClickListener { anchorView ->
            PopupMenu(requireContext(), anchorView).apply {
                menuInflater.inflate(R.menu.setlist_sort_menu, menu)
                MenuCompat.setGroupDividerEnabled(menu, true)

                // Preselect current sorting option
                val critItem = when (sortCriteria.first) {
                    SetlistSortCriteria.CUSTOM -> menu.findItem(R.id.custom)
                    SetlistSortCriteria.TITLE -> menu.findItem(R.id.title)
                    SetlistSortCriteria.ARTIST -> menu.findItem(R.id.artist)
                    SetlistSortCriteria.BPM -> menu.findItem(R.id.bpm)
                    SetlistSortCriteria.LIMITED -> menu.findItem(R.id.limited)
                    SetlistSortCriteria.CHORDS_PENDING -> menu.findItem(R.id.full)
                }.also {
                    setChecked(it)
                }
                val orderItem = when (sortCriteria.second) {
                    false -> menu.findItem(R.id.ascending)
                    true -> menu.findItem(R.id.descending)
                }.also {
                    setChecked(it)
                }

                //Listener
                setOnMenuItemClickListener {
                    // Each choice copies the pair and changes one half, so picking a new criterion
                    // keeps the current direction. Assigning through the setter persists the
                    // choice and resorts.
                    sortCriteria = when (it.itemId) {
                        R.id.custom -> sortCriteria.copy(first = SetlistSortCriteria.CUSTOM)
                        R.id.title -> sortCriteria.copy(first = SetlistSortCriteria.TITLE)
                        R.id.artist -> sortCriteria.copy(first = SetlistSortCriteria.ARTIST)
                        R.id.bpm -> sortCriteria.copy(first = SetlistSortCriteria.BPM)
                        R.id.limited -> sortCriteria.copy(first = SetlistSortCriteria.LIMITED)
                        R.id.full -> sortCriteria.copy(first = SetlistSortCriteria.CHORDS_PENDING)
                        R.id.descending -> sortCriteria.copy(second = true)
                        R.id.ascending -> sortCriteria.copy(second = false)
                        else -> sortCriteria //Do nothing
                    }
                    true
                }

                // Remove ascending/descending options for custom sorting
                if (menu.findItem(R.id.custom).isChecked) {
                    menu.removeItem(R.id.ascending)
                    menu.removeItem(R.id.descending)
                }

                // PopupMenu by itself hides item icons, so the menu is shown through
                // MenuPopupHelper with icons forced on; this needs the menu to be a MenuBuilder.
                MenuPopupHelper(requireContext(), menu as MenuBuilder, anchorView).apply {
                    setForceShowIcon(true)
                }.show()
            }
        }

        val callback = object : ItemTouchHelper.Callback() {
            // Long-press drag is only on in custom order. The drag handle in edit mode calls
            // startDrag directly, so it works without this.
            override fun isLongPressDragEnabled(): Boolean =
                sortCriteria.first == SetlistSortCriteria.CUSTOM

            override fun getMovementFlags(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Vertical moves only and no swipe directions, so onSwiped is never reached.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // These are display positions. adapter.items is not reordered here; only the row
                // on screen moves, while the stored move runs in a coroutine.
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                if (fromPosition == toPosition) return false
                coroutineHelper.launch {
                    moveSongsSafely(fromPosition, toPosition)
                }
                adapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun clearView(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
                // Rebinds every row after a drop so the row backgrounds and click positions match
                // the rows' new places.
                adapter.notifyDataSetChanged()
            }

            // Swiping is not used
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.setlistsContentView)

        allViews = listOf(binding.setlistsContentArea, binding.setlistsContentEmpty)
    }

    override fun onResume() {
        super.onResume()
        // Registered first, so a change stored while update() reads is still delivered; its
        // handler runs on this thread after onResume, once update() has set the lateinit setlist.
        eventBus.register(this)
        // It also picks up changes missed while unregistered from the event bus.
        update()
        // Keeps the library tab selected in the activity while this screen is shown.
        activityViewModel.setSelectedTab(TabList.LIBRARY)
    }

    override fun onPause() {
        super.onPause()
        // Events posted while paused are not delivered; the update() in the next onResume reloads
        // the setlist instead.
        eventBus.unregister(this)
    }

    private fun setChecked(menuItem: MenuItem) {
        // The item is made checkable first, since a menu item shows its checked state only when it
        // is checkable.
        menuItem.isCheckable = true
        menuItem.isChecked = true
    }

    private fun showSetlistSettings() {
        findNavController().navigate(MainNavGraphDirections.actionGlobalSetlistSettingsFragment())
    }

    private fun deleteSetlist() {
        // The user must confirm first; on yes the setlist is deleted in a coroutine and the screen
        // pops only after the delete call returns.
        AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
            .setTitle(
                requireContext().getString(
                    R.string.setlist_delete_confirmation_title,
                    setlist.name
                )
            )
            .setMessage(R.string.setlist_delete_confirmation_desc)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                coroutineHelper.launch {
                    setlistManager.delete(setlist)
                    findNavController().popBackStack()
                }
            }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    private fun playSetlist() {
        // Takes the first element of setlist.songs, which adapter.items holds and sorts in place,
        // so this is the top row in the current sort. update() clears play when the list is empty.
        val entry = setlist.songs[0]
        eventBus.post(
            LaunchPlayer(
                origin = "setlists",
                song = entry.song.target
            )
        )
        // The entry itself is posted as a second event after the player launch.
        eventBus.post(entry)
    }

    /**
     * Toggles between browsing and editing. Both branches set every affected view, so calling it
     * twice with the same value leaves the same screen.
     */
    private fun setEditMode(editMode: Boolean) {
        // Show/hide views and buttons
        if (editMode) {
            binding.imvBackArrow.setOnClickListener { setEditMode(false) }
            activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
            adapter.editMode = true
            binding.btnSetlistMore.visibility = View.GONE
            binding.btnSort.visibility = View.GONE
            binding.setlistsContentStopEdit.visibility = View.VISIBLE
            binding.setlistsContentTitle.visibility = View.GONE
            binding.setlistSubtitle.visibility = View.GONE
            binding.setlistsContentTitleEdit.visibility = View.VISIBLE
            // The cursor goes to the end of the current name and the keyboard opens, so the user
            // can type at once.
            binding.setlistsContentTitleEdit.run {
                requestFocus()
                setSelection(text.length)
                showSoftKeyboard(context, this)
            }

        } else {
            binding.imvBackArrow.setOnClickListener { findNavController().popBackStack() }
            // Removing the callback is harmless when it was never added or has already removed
            // itself.
            onBackPressedCallback.remove()
            adapter.editMode = false
            binding.btnSetlistMore.visibility = View.VISIBLE
            binding.btnSort.visibility = View.VISIBLE
            binding.setlistsContentStopEdit.visibility = View.GONE
            binding.setlistsContentTitle.visibility = View.VISIBLE
            binding.setlistSubtitle.visibility = View.VISIBLE
            binding.setlistsContentTitleEdit.visibility = View.GONE
            binding.setlistsContentTitle.visibility = View.VISIBLE
            hideKeyboard()

            val name = binding.setlistsContentTitleEdit.text.toString()
            // The name is only written when the text differs, so leaving edit mode without changes
            // stores nothing. A failure is logged and posted on the event bus as the exception
            // object.
            if (name != setlist.name) {
                try {
                    setlist.name = name
                    viewModel.updateSetlist(setlist)
                    binding.setlistsContentTitle.text = name
                } catch (e: Exception) {
                    Timber.w(e)
                    eventBus.post(e)
                }
            }
        }
        // Force adapter to sort tracks for corresponding edit or sort mode
        adapter.sortTracks()
    }

    /**
     * Uses the nullable fragmentManager; when it is null, no dialog is shown.
     */
    private fun showAddDialog(setlist: Setlist) {
        fragmentManager?.apply {
            val dialog = SetlistAddTrackDialogFragment.newInstance(setlist)
            dialog.showImmersive(this)
        }
    }

    private fun update() {
        // An id that is not found yields a new empty Setlist, so the screen shows the empty view
        // instead of failing.
        setlist = setlistsManager.get(setlistId) ?: Setlist()
        binding.setlistsContentTitle.text = setlist.name
        binding.setlistsContentTitleEdit.setText(setlist.name)
        binding.setlistSubtitle.text = context?.getString(
            R.string.setlist_subtitle, setlist.duration, setlist.songs.size
        )
        // Setting items sorts this list in place and refreshes the adapter.
        adapter.items = setlist.songs
        setlistMenuConfig.setlist = setlist
        // Download action is only offered when there is something to download
        setlistMenuConfig.setlistActions?.apply {
            val downloads = getSongsToDownload()
            // Both actions are rebuilt on each update, so the menu only offers download when
            // getSongsToDownload() finds something and play when there are songs.
            downloadSetlist = if (downloads.isNotEmpty()) ({ downloadAll() }) else null
            play = if (setlist.songs.isNotEmpty()) ({ playSetlist() }) else null
        }
        (if (setlist.songs.isEmpty()) binding.setlistsContentEmpty
        else binding.setlistsContentArea).crossfade(
            allViews
        )
    }

    /**
     * Keeps entries whose download state is NONE, CANCELLED or ERROR. Without a subscription it
     * also keeps only purchased songs. Example: three songs, one AVAILABLE and two NONE, with one
     * of those purchased and no subscription, gives one Favorite. Any exception gives an empty
     * list, which also hides the download action.
     */
    private fun getSongsToDownload(): List<Favorite> {
        try {
            return setlist.songs.filter {
                jamManager.getDownloadState(it.song.targetId).status.let { status ->
                    status == LoadingStatus.NONE || status == LoadingStatus.CANCELLED || status == LoadingStatus.ERROR
                }
            }.run {
                if (userManager.subscriptionLevel == SubscriptionLevel.NONE) {
                    filter {
                        purchasedManager.isPurchased(it.song.targetId)
                    }
                } else toList()
            }.map {
                Favorite(it.song.targetId)
            }
        } catch (e: Exception) {
            Timber.e(e)
            return emptyList()
        }
    }

    private fun downloadAll() {
        // The list is computed again when the action runs, so downloads started since the last
        // update() are not requested twice.
        getSongsToDownload().forEach { jamManager.downloadTrack(it.id) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistChangeEvent(event: SetlistChangeEvent) {
        // Only CHANGE events for this setlist's id reload it; other event types and other setlists
        // are ignored.
        if (event.changed.id == setlist.id && event.type == SetlistChangeEventType.CHANGE) {
            update()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamLoadingResponse(loadingResponse: JamLoadingResponse) {
        // Finds the row whose song matches the response and rebinds it, which reads the download
        // state again in onBindViewHolder; indexOfFirst returns -1 when no row matches, and then
        // nothing happens.
        adapter.items.indexOfFirst { it.song.targetId == loadingResponse.songId }.takeIf {
            it >= 0
        }?.also { adapter.notifyItemChanged(it) }
    }


    /**
     * One row; binding sets listeners first, then the row's content.
     */
    inner class SetlistContentViewHolder(
        val context: Context,
        val itemBinding: SetlistContentItemBinding,
        val onMoreClickListener: (setlistEntry: SetlistEntry) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun setSong(
            entry: SetlistEntry,
            downloadedTrack: DownloadedTrack,
            editMode: Boolean = false,
            onClick: () -> Unit
        ) {
            updateListeners(entry, editMode, onClick)
            updateView(entry, downloadedTrack, editMode)
        }

        //Update listeners and handle edit mode
        private fun updateListeners(
            entry: SetlistEntry,
            editMode: Boolean = false,
            onClick: () -> Unit
        ) {
            //Handle even and odd
            itemBinding.root.setBackgroundColor(
                if (editMode || (adapterPosition % 2) == 1)
                    ColorUtils.setAlphaComponent(
                        ResourcesCompat.getColor(context.resources, R.color.white, null), 0
                    )
                else ColorUtils.setAlphaComponent(
                    ResourcesCompat.getColor(context.resources, R.color.white, null), 10
                )
            )

            // Tapping the position number downloads the song through its favorite record; if the
            // song is not a favorite, nothing happens.
            itemBinding.setlistContentPosition.setOnClickListener {
                favoriteManager.get(entry.song.targetId)?.let { favorite ->
                    jamManager.downloadTrack(favorite)
                }
            }

            // Removal runs in a coroutine on the fragment's lifecycle; the list is not changed
            // locally here.
            itemBinding.setlistContentRemove.setOnClickListener {
                coroutineHelper.launch {
                    deleteSetlistEntry(entry)
                }
            }

            // A touch on the handle starts a drag at once, with no long press; returning false
            // lets the event continue to the view.
            itemBinding.setlistContentOrder.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(this)
                }
                false
            }

            itemBinding.btnMore.setOnClickListener {
                onMoreClickListener(entry)
            }

            // editMode is fixed when the row is bound; the adapter rebinds every row when edit
            // mode changes, so this stays current.
            itemBinding.root.setOnClickListener {
                if (!editMode) {
                    onClick()
                }
            }
        }


        private fun updateView(
            entry: SetlistEntry,
            downloadedTrack: DownloadedTrack,
            editMode: Boolean = false
        ) {
            // In edit mode the remove button and drag handle appear, while the position number and
            // more button turn INVISIBLE, so they keep their space and the row layout does not
            // shift.
            itemBinding.setlistContentRemove.visibility =
                if (editMode) View.VISIBLE else View.GONE
            itemBinding.setlistContentOrder.visibility =
                if (editMode) View.VISIBLE else View.GONE
            itemBinding.setlistContentPosition.visibility =
                if (editMode) View.INVISIBLE else View.VISIBLE
            itemBinding.setlistContentPosition.visibility =
                if (editMode) View.INVISIBLE else View.VISIBLE
            itemBinding.btnMore.visibility =
                if (editMode) View.INVISIBLE else View.VISIBLE


            // The status icon shows in one tint while downloading and another when available;
            // every other status hides it.
            when (downloadedTrack.status) {
                LoadingStatus.DOWNLOADING -> {
                    itemBinding.dlStatus.toVisible()
                    itemBinding.dlStatus.setColorFilter(context.getColor(R.color.purplish_grey))
                }

                LoadingStatus.AVAILABLE -> {
                    itemBinding.dlStatus.toVisible()
                    itemBinding.dlStatus.setColorFilter(context.getColor(R.color.pinkish_tan))
                }

                else -> {
                    itemBinding.dlStatus.toGone()
                }
            }

            // Shows the stored order, not the row index, so under a title sort the numbers can
            // read 3, 1, 2.
            itemBinding.setlistContentPosition.text = entry.order.toString()
            itemBinding.setlistContentTitle.text = (entry.song.target as SongItem).title
            itemBinding.setlistContentArtist.text = (entry.song.target as SongItem).artist
            // Key and BPM use a nullable cast, while title and artist use a plain cast that throws
            // when the song target is null; onBindViewHolder catches that.
            itemBinding.setlistContentKey.text = (entry.song.target as SongItem?)?.keys
            // The formatted BPM text is prefixed with one space.
            itemBinding.setlistContentBpm.text = StringBuilder(" ")
                .append(
                    String.format(
                        getString(R.string.jz_setlist_bpm),
                        (entry.song.target as SongItem?)?.bpmStr
                    )
                ).toString()
        }

    }


    inner class SetlistContentAdapter(
        val context: Context,
        val inflater: LayoutInflater,
        val onMoreClickListener: (entry: SetlistEntry) -> Unit
    ) : RecyclerView.Adapter<SetlistContentViewHolder>() {
        /**
         * The setter keeps the caller's list object and sorts it in place, so the list passed in
         * is reordered as well.
         */
        var items: MutableList<SetlistEntry> = mutableListOf()
            set(value) {
                field = value
                sortTracks()
            }
        /**
         * Every row is rebound so all rows switch their controls and listeners together.
         */
        var editMode: Boolean = false
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetlistContentViewHolder {
            return SetlistContentViewHolder(
                context = context,
                itemBinding = SetlistContentItemBinding.inflate(inflater, parent, false),
                onMoreClickListener = onMoreClickListener
            )
        }

        override fun onBindViewHolder(holder: SetlistContentViewHolder, position: Int) {
            try {
                // Any exception while binding is logged and the row keeps whatever it showed
                // before.
                val entry: SetlistEntry = items[position]
                holder.setSong(
                    entry,
                    jamManager.getDownloadState(entry.song.targetId, false),
                    editMode,
                    onClick = {
                        eventBus.post(
                            LaunchPlayer(
                                origin = "setlists",
                                song = entry.song.target
                            )
                        )
                        eventBus.post(
                            OnSetlistEntrySelected(
                            jamId = (entry.song.target as SongItem).id,
                            index = position,
                            items = items.map { it.id })
                        )
                    })
            } catch (e: Exception) {
                Timber.w(e)
            }
        }

        /**
         * Edit mode always shows stored order, because drags pass display positions to moveSongsSafely,
         * and those only match entry order when the list is sorted by order.
         */
        fun sortTracks() {
            // Checked before the criterion, so while editing the chosen sort is kept but not
            // applied.
            if (editMode) {
                items.sortBy { it.order }
            } else {
                // Every branch sorts the same list object in place. Title, artist and BPM sort in
                // a single pass, descending when the flag is true.
                when (sortCriteria.first) {
                    SetlistSortCriteria.CUSTOM -> items.sortBy { it.order }
                    SetlistSortCriteria.ARTIST -> if (sortCriteria.second) {
                        items.sortByDescending { (it.song.target as SongItem).artist }
                    } else items.sortBy { (it.song.target as SongItem).artist }
                    SetlistSortCriteria.TITLE -> if (sortCriteria.second) {
                        items.sortByDescending { (it.song.target as SongItem).title }
                    } else items.sortBy { (it.song.target as SongItem).title }
                    SetlistSortCriteria.BPM -> if (sortCriteria.second) {
                        items.sortByDescending { (it.song.target as SongItem).bpm }
                    } else items.sortBy { (it.song.target as SongItem).bpm }
                    // Two passes: the stable second sort keeps title order among equal limited
                    // values. With the flag true, the second pass is ascending.
                    SetlistSortCriteria.LIMITED -> if (sortCriteria.second) {
                        items.sortBy { (it.song.target as SongItem).title }
                        items.sortBy { (it.song.target as SongItem).limited }
                    } else {
                        items.sortBy { (it.song.target as SongItem).title }
                        items.sortByDescending { (it.song.target as SongItem).limited }
                    }
                    // Same two-pass scheme by chordsPending; here the flag false gives the
                    // ascending second pass and true the descending one.
                    SetlistSortCriteria.CHORDS_PENDING -> if (!sortCriteria.second) {
                        items.sortBy { (it.song.target as SongItem).title }
                        items.sortBy { (it.song.target as SongItem).chordsPending }
                    } else {
                        items.sortBy { (it.song.target as SongItem).title }
                        items.sortByDescending { (it.song.target as SongItem).chordsPending }
                    }
                }
            }
            // A full refresh follows every sort, because rows can land anywhere.
            notifyDataSetChanged()
        }
    }
}
