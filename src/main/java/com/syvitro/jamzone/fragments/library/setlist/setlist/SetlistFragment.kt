/*
 * Shows the user's setlists in a grid and, when a song is passed in, adds that song to whichever
 * setlist is tapped; otherwise a tap opens the setlist's contents. onViewCreated builds the
 * adapter with a select handler and a delete handler, wires the header buttons and sets up the
 * grid. onResume loads the setlists from SetlistManager and registers for EventBus events, and
 * each event reloads the list until onPause unregisters. Navigation falls back to the parent
 * FragmentManager when findNavController throws, so the fragment also works when created through
 * newInstance outside a nav graph.
 */
package com.syvitro.jamzone.fragments.library.setlist.setlist

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.content.res.Configuration
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentSetlistBinding
import com.syvitro.jamzone.fragments.SongDecoration
import com.syvitro.jamzone.fragments.library.setlist.CreateSetlistDialogFragment
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.setlist.SetlistChangeEvent
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.setlist.SetlistUpdatedEvent
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SetlistFragment : Fragment(R.layout.fragment_setlist) {
    /**
     * Runs after a song is added, in place of popping back. It is only set by the three-argument
     * newInstance.
     */
    private var callback: (() -> Unit)? = null
    /**
     * When false, onViewCreated hides the header controls, and updateContent keeps the edit button
     * hidden.
     */
    private var showAppBar: Boolean = true
    /**
     * Read by updateContent so a reload during editing does not bring the edit button back.
     */
    private var editMode = false
    internal val setlistManager: SetlistManager by inject()
    private val coroutineHelper = CoroutineHelper(lifecycle)
    private val args: SetlistFragmentArgs by navArgs()
    private val scope = CoroutineScope(Dispatchers.IO)
    internal val eventBus: EventBus by inject()

    private lateinit var adapter: SetlistAdapter
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * These are the three views that crossfade switches between. The list is assigned at the end
     * of onViewCreated, before any click handler can use it.
     */
    private lateinit var allView: List<View>

    private val binding: FragmentSetlistBinding by viewBinding { FragmentSetlistBinding.bind(it) }

    private val viewModel: SetlistViewModel by viewModel()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Flips the adapter into remove mode and swaps the add and edit buttons for the stop-edit
     * button. Calling it with false restores the normal header.
     */
    private fun setEditMode(value: Boolean) {
        editMode = value
        adapter.removeMode = value
        binding.setlistAdd.visibility = if (value) View.GONE else View.VISIBLE
        binding.setlistEdit.visibility = if (value) View.GONE else View.VISIBLE
        binding.setlistStopEdit.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SetlistAdapter(layoutInflater, {
            // Takes the song from the nav args first, then from the Serializable key that
            // newInstance writes. If arguments are null there is no song, so the tap navigates to
            // the setlist's contents instead.
            val song = arguments?.let { args.songItem ?: it.getSerializable(ARG_SONG_ITEM) as? SongItem }
            if (song != null) {
                val loadingView = binding.loadingView.root
                // The loading view covers the list while addSong runs asynchronously.
                loadingView.crossfade(allView)
                viewModel.addSong(it, song) {
                    if (it) {
                        // invoke() returns Unit when a callback exists, so the elvis branch pops
                        // back only when the callback is null.
                        callback?.invoke() ?: popBackStack()
                    } else {
                        // On failure the user stays on this screen until they confirm the dialog,
                        // which then pops back.
                        val dialog =
                            AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.AlertDialog))
                                .setTitle(R.string.generic_error_title)
                                .setMessage(R.string.generic_error_message)
                                .setPositiveButton(R.string.apps_ok) { _, _ ->
                                    popBackStack()
                                }
                                .create()
                        dialog.show()
                    }
                }
            } else {
                findNavController().navigate(
                    SetlistFragmentDirections.actionSetlistFragmentToSetlistContentFragment(it.id),
                )
            }
        }, {
            // The delete handler asks for confirmation first. The deletion itself runs through
            // coroutineHelper, which is tied to this fragment's lifecycle.
            AlertDialog.Builder(requireContext(), R.style.AlertDialog)
                .setTitle(
                    requireContext().getString(R.string.setlist_delete_confirmation_title, it.name),
                )
                .setMessage(R.string.setlist_delete_confirmation_desc)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    coroutineHelper.launch {
                        try {
                            setlistManager.delete(it)
                        } catch (e: Exception) {
                            Timber.w(e)
                            // Posts the failure on the bus so that other subscribers can report
                            // it.
                            eventBus.post(e)
                        }
                    }
                }
                .setNegativeButton(android.R.string.no, null)
                .show()
        })

        binding.imvBackArrow.setOnClickListener {
            try {
                // findNavController throws IllegalStateException when the fragment is not hosted
                // by a NavController. Back then goes through the fragment manager.
                findNavController().popBackStack()
            } catch (e: IllegalStateException) {
                parentFragmentManager.popBackStack()
            }
        }

        binding.setlistAdd.setOnClickListener {
            try {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment(),
                )
            } catch (e: IllegalStateException) {
                // Without a nav graph, the create dialog is shown directly under the tag
                // "create_setlist".
                CreateSetlistDialogFragment.newInstance().show(parentFragmentManager, "create_setlist")
            }
        }
        binding.setlistEdit.setOnClickListener {
            setEditMode(true)
        }
        binding.setlistStopEdit.setOnClickListener {
            setEditMode(false)
        }

        binding.setlistsView.adapter = adapter

        // The column count comes from a resource that can differ by configuration, which is why
        // onConfigurationChanged reads it again.
        val columns = resources.getInteger(R.integer.song_list_columns)
        gridLayoutManager = GridLayoutManager(context, columns)
        binding.setlistsView.layoutManager = gridLayoutManager

        val margin = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
        binding.setlistsView.addItemDecoration(SongDecoration(0, margin, 0, margin))

        // These views stay hidden for the fragment's lifetime, because no code path makes them
        // visible again when showAppBar is false.
        if (!showAppBar) {
            binding.separator.toGone()
            binding.setlistAdd.toGone()
            binding.setlistEdit.toGone()
            binding.imvBackArrow.toGone()
            binding.setlistTitle.toGone()
        }

        allView = listOf(binding.setlistsView, binding.setlistEmpty, binding.loadingView.root)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        gridLayoutManager?.spanCount = resources.getInteger(R.integer.song_list_columns)
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, because events posted while paused were not
        // received.
        updateContent()
        eventBus.register(this)

        // The arguments == null check must come first, because navArgs throws when a fragment has
        // no arguments. On tablets, browsing setlists without a song marks the library tab as
        // selected.
        if (resources.getBoolean(R.bool.tablet) && (arguments == null || args.songItem == null)) {
            activityViewModel.setSelectedTab(TabList.LIBRARY)
        }
    }

    override fun onPause() {
        super.onPause()
        // Balances the register in onResume, so views are never touched by events while paused.
        eventBus.unregister(this)
    }

    private fun popBackStack() {
        try {
            findNavController().popBackStack()
        } catch (e: IllegalStateException) {
            // runCatching drops any failure from the fallback, so a missing back stack cannot
            // crash the add flow.
            runCatching { parentFragmentManager.popBackStack() }
        }
    }

    private fun updateContent() {
        val setlists = setlistManager.getAll()
        // The edit button is hidden when there is nothing to edit, when there is no app bar, or
        // when edit mode is already on.
        binding.setlistEdit.visibility =
            if (setlists.isEmpty() || !showAppBar || editMode) View.GONE else View.VISIBLE
        adapter.submitList(setlists)
        // An empty result shows the empty-state view instead of the grid.
        val list = if (setlists.isEmpty()) binding.setlistEmpty else binding.setlistsView
        list.crossfade(allView)
    }

    /**
     * MAIN delivery is required because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistChangeEvent(event: SetlistChangeEvent) {
        updateContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistUpdatedEVent(event: SetlistUpdatedEvent) {
        updateContent()
    }

    companion object {
        const val ARG_SONG_ITEM = "ARG_SONG_ITEM"

        @JvmStatic
        fun newInstance(songItem: SongItem? = null): SetlistFragment {
            return SetlistFragment().apply {
                if (songItem != null) {
                    arguments = Bundle().apply { putSerializable(ARG_SONG_ITEM, songItem) }
                }
            }
        }

        /**
         * Besides the song argument, this overload sets the callback and app-bar flag as plain
         * fields, not in the arguments bundle.
         */
        @JvmStatic
        fun newInstance(
            songItem: SongItem? = null,
            callback: (() -> Unit)? = null,
            showAppBar: Boolean = true,
        ): SetlistFragment {
            return SetlistFragment().apply {
                if (songItem != null) {
                    arguments = Bundle().apply { putSerializable(ARG_SONG_ITEM, songItem) }
                }
                this.showAppBar = showAppBar
                this.callback = callback
            }
        }
    }
}
