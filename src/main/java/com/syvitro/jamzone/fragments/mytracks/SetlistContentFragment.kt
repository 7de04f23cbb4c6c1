/*
 * Shows the songs of one setlist, found by the id passed in the arguments, and lets the user
 * rename it, reorder songs by dragging, remove songs and start downloads. Services come from the
 * module in onAttach. While the fragment is resumed it reloads the setlist through update() and
 * listens on the event bus, and setlist, move and download events redraw the list. Edits run in
 * lifecycle-bound coroutines through SetlistService, and a failure is logged and then posted on
 * the bus as the exception itself. The inner adapter and view holder share the fragment's setlist,
 * services and touchHelper.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.R
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.databinding.FragmentSetlistContentBinding
import com.syvitro.jamzone.databinding.SetlistContentItemBinding
import com.syvitro.jamzone.fragments.SongDecoration
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.KitType
import com.syvitro.jamzone.model.MyTrack
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.AnalyticsService
import com.syvitro.jamzone.service.LaunchPlayer
import com.syvitro.jamzone.service.MyTrackService
import com.syvitro.jamzone.service.SetlistChangeEvent
import com.syvitro.jamzone.service.SetlistMoveEvent
import com.syvitro.jamzone.service.SetlistService
import com.syvitro.jamzone.service.jam.JamLoadingResponse
import com.syvitro.jamzone.service.jam.JamService
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.showImmersive
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class SetlistContentFragment : Fragment(R.layout.fragment_setlist_content) {

    companion object {
        @JvmStatic
        fun newInstance(req: ShowSetlistContentRequest) = SetlistContentFragment().apply {
            arguments = Bundle().apply {
                putLong("setlist_id", req.setlistId)
            }
        }
    }

    private lateinit var eventBus: EventBus
    private lateinit var setlistsService: SetlistService
    private lateinit var jamService: JamService
    private lateinit var myTrackService: MyTrackService
    private lateinit var setlist: Setlist
    /**
     * Stays 0 when there are no arguments or no "setlist_id" key, since Bundle.getLong returns 0
     * for a missing key.
     */
    private var setlistId: Long = 0L
    private val binding by viewBinding { FragmentSetlistContentBinding.bind(it) }
    /**
     * Holds the content area and the empty view that update() crossfades between. It is empty
     * until onViewCreated fills it.
     */
    private var allViews = listOf<View>()
    private lateinit var analyticsService: AnalyticsService
    private val coroutineHelper = CoroutineHelper(lifecycle)
    /**
     * Created in onViewCreated. The event handlers and setEditMode use it, so they must not run
     * before the view exists.
     */
    private lateinit var adapter: SetlistContentAdapter
    /**
     * The view holders use it to start a drag from the order handle.
     */
    private lateinit var touchHelper: ItemTouchHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setlistsService = context.getModule().setlistService
        jamService = context.getModule().jamService
        myTrackService = context.getModule().tracksService
        eventBus = context.getModule().eventBus
        analyticsService = context.getModule().analytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setlistId = arguments?.getLong("setlist_id") ?: 0
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setlistsContentTitle.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        binding.setlistsContentAdd.setOnClickListener {
            showAddDialog(setlist)
        }

        binding.setlistsContentEdit.setOnClickListener {
            setEditMode(true)
        }

        binding.setlistsContentStopEdit.setOnClickListener {
            setEditMode(false)
        }

        // Returns true for every action, so all IME actions are consumed, but only Done leaves
        // edit mode and saves the title.
        binding.setlistsContentTitleEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> setEditMode(false)
            }
            true
        }

        binding.setlistsContentDownload.setOnClickListener {
            downloadAll()
        }

        adapter = SetlistContentAdapter(requireContext(), layoutInflater)

        binding.setlistsContentView.adapter = adapter
        binding.setlistsContentView.layoutManager = LinearLayoutManager(context)

        val marginTop = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
        val marginBottom = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
        binding.setlistsContentView.addItemDecoration(SongDecoration(bottom = marginBottom, top = marginTop))

        // Allows vertical drags only, with no swipe flags, and turns off long-press drag, so a
        // drag starts only from the order handle's touch listener.
        val helperCallback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            // Only asks the service to move the song. The adapter is not reordered here; it is
            // re-sorted and animated in onSetlistMoveEvent. Returning true for different positions
            // tells ItemTouchHelper that the move was accepted.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPos = viewHolder.adapterPosition
                val toPos = target.adapterPosition
                if (fromPos != toPos) {
                    coroutineHelper.launch {
                        try {
                            setlistsService.moveSongs(setlist, fromPos, toPos)
                        } catch (e: Exception) {
                            Timber.w(e)
                            eventBus.post(e)
                        }
                    }
                    return true
                }

                return false
            }

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Not implemented
            }
        }

        touchHelper = ItemTouchHelper(helperCallback)
        touchHelper.attachToRecyclerView(binding.setlistsContentView)

        allViews = listOf(binding.setlistsContentArea, binding.setlistsContentEmpty)
    }

    /**
     * Entering edit mode makes the adapter rebind every row with edit controls, swaps the title
     * for its edit field and shows the keyboard. Leaving restores the header, hides the keyboard
     * and saves the title if it changed.
     */
    private fun setEditMode(edit: Boolean) = coroutineHelper.launch {
        val inputService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (edit) {
            adapter.editMode = true
            with(binding) {
                setlistsContentAdd.visibility = GONE
                setlistsContentEdit.visibility = GONE
                setlistsContentStopEdit.visibility = VISIBLE
                setlistsContentTitle.visibility = GONE
                setlistSubtitle.visibility = GONE
                setlistsContentTitleEdit.visibility = VISIBLE
                setlistsContentTitleEdit.requestFocus()
                // Puts the cursor after the last character of the current name.
                setlistsContentTitleEdit.setSelection(setlistsContentTitleEdit.text.length)
                inputService.showSoftInput(setlistsContentTitleEdit, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            adapter.editMode = false
            with(binding) {
                setlistsContentAdd.visibility = VISIBLE
                setlistsContentEdit.visibility = VISIBLE
                setlistsContentStopEdit.visibility = GONE
                setlistsContentTitle.visibility = VISIBLE
                setlistSubtitle.visibility = VISIBLE
                setlistsContentTitleEdit.visibility = GONE
                setlistsContentTitle.visibility = VISIBLE
                // Hides the keyboard that was shown when edit mode began.
                inputService.hideSoftInputFromWindow(setlistsContentTitleEdit.windowToken, 0)
                val name = setlistsContentTitleEdit.text.toString()
                // An unchanged name skips the save. The header views are already restored at this
                // point, and return@launch ends only this coroutine.
                if (name == setlist.name) return@launch
                val oldName = setlist.name
                try {
                    // The name is assigned before saving. If update throws, the in-memory setlist
                    // gets its old name back.
                    setlist.name = name
                    setlistsService.update(setlist)
                    // The title view changes only after the update succeeds, so a failed save
                    // leaves the old name on screen.
                    binding.setlistsContentTitle.text = name
                } catch (e: Exception) {
                    setlist.name = oldName
                    Timber.w(e)
                    eventBus.post(e)
                }
            }
        }
    }

    private fun showAddDialog(setlist: Setlist) {
        fragmentManager?.let {
            SetlistAddTrackDialogFragment.newInstance(setlist).showImmersive(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads before registering, because events sent while paused were missed while the
        // fragment was unregistered.
        update()
        eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    private fun update() {
        // An id the service does not know, including 0, gives a blank Setlist().
        setlist = setlistsService.get(setlistId) ?: Setlist()

        binding.setlistsContentTitle.text = setlist.name
        binding.setlistsContentTitleEdit.setText(setlist.name)
        // The subtitle is formatted from the setlist's duration and song count.
        binding.setlistSubtitle.text = context?.getString(
            R.string.setlist_subtitle,
            setlist.duration,
            setlist.songs.size
        )

        // Takes the songs in the order the setlist holds them. Only onSetlistMoveEvent sorts them
        // by order.
        adapter.items = setlist.songs
        adapter.notifyDataSetChanged()

        // The download button is enabled only while at least one song still needs downloading.
        binding.setlistsContentDownload.isEnabled = getSongToDownload().isNotEmpty()

        // A setlist with no songs shows the empty view, and any other setlist shows the list.
        val toShow = if (setlist.songs.isEmpty()) binding.setlistsContentEmpty else binding.setlistsContentArea
        toShow.crossfade(allViews)
    }

    /**
     * Keeps the entries whose download status is NONE, CANCELLED or ERROR and maps them to
     * MyTrack, dropping those the track service cannot find. For example, songs in the states
     * AVAILABLE, ERROR and DOWNLOADING yield only the ERROR one. Any exception yields an empty
     * list, which also disables the download button.
     */
    private fun getSongToDownload(): List<MyTrack> {
        return try {
            setlist.songs.filter {
                val download = jamService.getDownloadState(it.song.targetId)
                when (download.status) {
                    LoadingStatus.NONE,
                    LoadingStatus.CANCELLED,
                    LoadingStatus.ERROR -> true
                    else -> false
                }
            }.mapNotNull {
                myTrackService.get(it.song.targetId)
            }
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    private fun downloadAll() {
        // The list is recomputed at click time, so songs already downloading or available are not
        // started again.
        val songsToDownload = getSongToDownload()
        songsToDownload.forEach {
            jamService.downloadTrack(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistChangeEvent(event: SetlistChangeEvent) {
        val changedId = event.changed.id
        // Compares with the loaded setlist's id rather than setlistId, and changes to other
        // setlists are ignored.
        if (changedId == setlist.id) {
            update()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistMoveEvent(event: SetlistMoveEvent) {
        // Re-sorts by order before animating the single move reported by the event's indices, so
        // that item positions match the animation.
        adapter.items = setlist.songs.sortedBy(SetlistEntry::order)
        adapter.notifyItemMoved(event.startindex, event.endIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamLoadingResponse(event: JamLoadingResponse) {
        // Finds the first row showing the song. Rebinding it redraws its download state, and songs
        // that are not in this setlist are ignored.
        val changedIndex = adapter.items.indexOfFirst { it.song.targetId == event.songId }
        if (changedIndex >= 0) {
            adapter.notifyItemChanged(changedIndex)
        }
    }

    /**
     * Inner so that binding can reach jamService and the holders can reach the fragment's services
     * and setlist.
     */
    inner class SetlistContentAdapter(val context: Context, val inflater: LayoutInflater): RecyclerView.Adapter<SetlistContentViewHolder>() {

        var items: List<SetlistEntry> = listOf()
        /**
         * Changing the mode rebinds every row, because each row's controls and background depend
         * on it.
         */
        var editMode = false
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = SetlistContentViewHolder(context, SetlistContentItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: SetlistContentViewHolder, position: Int) {
            // If binding an entry throws, the error is logged and the recycled holder keeps
            // whatever it showed before.
            try {
                val setlistEntry = items[position]
                holder.setSong(setlistEntry, jamService.getDownloadState(setlistEntry.song.targetId, false), editMode)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }

    }

    inner class SetlistContentViewHolder(
        val context: Context,
        val itemBinding: SetlistContentItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun setSong(setlistEntry: SetlistEntry, downloadedTrack: DownloadedTrack, editMode: Boolean = false) {
            // Listeners are set first. Both steps run on every bind because holders are recycled
            // and must drop the previous entry's callbacks.
            updateListeners(setlistEntry, editMode)
            updateView(setlistEntry, downloadedTrack, editMode)

        }

        private fun updateListeners(setlistEntry: SetlistEntry, editMode: Boolean = false) {

            // Stripes the rows: in normal mode, even positions get white at alpha 10 out of 255
            // and odd positions get alpha 0. In edit mode every row is transparent. Positions 0
            // and 2 are striped, and 1 and 3 are not.
            itemBinding.root.setBackgroundColor(
                if (editMode || adapterPosition % 2 == 1) ColorUtils.setAlphaComponent(
                    ResourcesCompat.getColor(context.resources, R.color.white, null), 0)
                else ColorUtils.setAlphaComponent(
                    ResourcesCompat.getColor(context.resources, R.color.white, null), 10)
                )

            // Tapping the position number starts the download of this song, but only if the track
            // service has a MyTrack for it.
            itemBinding.setlistContentPosition.setOnClickListener {
                val myTrack = myTrackService.get(setlistEntry.song.targetId)
                if (myTrack != null) {
                    jamService.downloadTrack(myTrack)
                }
            }

            itemBinding.setlistContentProgressCancel.setOnClickListener {
                jamService.cancelDownload(setlistEntry.song.targetId, false)
            }

            // Removal only goes through the service, and the adapter is not changed here. The
            // analytics event is sent only after removeSongs returns without throwing.
            itemBinding.setlistContentRemove.setOnClickListener {
                coroutineHelper.launch {
                    try {
                        setlistsService.removeSongs(setlist, listOf(setlistEntry))
                        analyticsService.trackAmplitudeEvent("setlist_song_deleted")
                    } catch (e: Exception) {
                        Timber.w(e)
                        eventBus.post(e)
                    }

                }
            }

            itemBinding.setlistContentOrder.setOnTouchListener { view, motionEvent ->
                when(motionEvent.action) {
                    // A touch down on the handle starts the drag at once. Returning false leaves
                    // the event to the view's other handling.
                    MotionEvent.ACTION_DOWN -> { touchHelper.startDrag(this) }
                }
                false
            }

            // Tapping a row opens the player only outside edit mode, then posts the entry itself
            // on the bus. The cast requires the entry's target to be a SongItem.
            itemBinding.root.setOnClickListener {
                if (!editMode) {
                    eventBus.post(LaunchPlayer("setlists", (setlistEntry.song.target as SongItem)))
                    eventBus.post(setlistEntry)
                }
            }

        }

        private fun updateView(setlistEntry: SetlistEntry, downloadedTrack: DownloadedTrack, editMode: Boolean = false) {
            // In edit mode the key is hidden, and the remove button and the drag handle are shown.
            itemBinding.setlistContentKey.visibility = if (editMode) GONE else VISIBLE
            itemBinding.setlistContentRemove.visibility = if (editMode) VISIBLE else GONE
            itemBinding.setlistContentOrder.visibility = if (editMode) VISIBLE else GONE

            // While the song is downloading, the position number gives way to the progress view
            // and its cancel button. In edit mode these views become INVISIBLE, so they keep their
            // layout space.
            when (downloadedTrack.status) {
                LoadingStatus.DOWNLOADING -> {
                    itemBinding.setlistContentProgress.visibility = if (editMode) INVISIBLE else VISIBLE
                    itemBinding.setlistContentProgressCancel.visibility = if (editMode) INVISIBLE else VISIBLE
                    itemBinding.setlistContentPosition.visibility = INVISIBLE
                }
                else -> {
                    itemBinding.setlistContentPosition.visibility = if (editMode) INVISIBLE else VISIBLE
                    itemBinding.setlistContentProgress.visibility = INVISIBLE
                    itemBinding.setlistContentProgressCancel.visibility = INVISIBLE
                }
            }

            // Shows the entry's stored order value rather than the adapter position.
            itemBinding.setlistContentPosition.text = setlistEntry.order.toString()
            itemBinding.setlistContentTitle.text = (setlistEntry.song.target as SongItem).title
            itemBinding.setlistContentArtist.text = (setlistEntry.song.target as SongItem).artist
            itemBinding.setlistContentKey.text = (setlistEntry.song.target as SongItem).keys
            // Dims the row's text and the restricted icon to 0.3 unless the track is AVAILABLE
            // locally.
            val alpha = if (downloadedTrack.status == LoadingStatus.AVAILABLE) 1f else 0.3f
            itemBinding.setlistContentPosition.alpha = alpha
            itemBinding.setlistContentTitle.alpha = alpha
            itemBinding.setlistContentArtist.alpha = alpha
            itemBinding.setlistContentKey.alpha = alpha
            itemBinding.mytrackRestricted.alpha = alpha
            // The restricted icon shows for any kit type other than FULL.
            if ((setlistEntry.song.target as SongItem).kitType != KitType.FULL)
                itemBinding.mytrackRestricted.toVisible()
            else
                itemBinding.mytrackRestricted.toInvisible()
        }

    }
}
