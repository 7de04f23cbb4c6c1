/*
 * Shows a bottom-sheet action menu for either one track or one setlist, driven entirely by the
 * MenuConfig passed as a navigation argument. onCreateView stores that config before the view
 * exists, then onViewCreated calls initMenu, which branches on the config type to reveal, fill in
 * and wire the buttons and info rows. Track actions call the injected managers directly
 * (downloads, setlist removal, the event bus for playback) or the view model for favorites.
 * Setlist actions run the lambdas carried inside the config. Unavailable actions stay visible but
 * greyed out, and most actions close the sheet once they have run.
 */
package com.syvitro.jamzone.ui.moremenu

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentMoreMenuBinding
import com.syvitro.jamzone.fragments.chordbook.ChordBookFragment
import com.syvitro.jamzone.model.KitType
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.analytics.LaunchPlayer
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.ConnectivityManager
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.viewBinding

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreMenuBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val URI_PREFIX = "jamzone://search_"
    }

    /**
     * Koin resolves these managers lazily, on first access, so nothing is looked up until initMenu
     * or a click handler uses them.
     */
    private val eventBus: EventBus by inject()
    private val jamManager: JamManager by inject()
    private val favoriteManager: FavoriteManager by inject()
    private val setlistManager: SetlistManager by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val userManager: UserManager by inject()
    private val downloadedJamDao: DownloadedJamDao by inject()
    private val purchasedManager: PurchasedManager by inject()
    private val connectivityManager: ConnectivityManager by inject()

    /**
     * The view model is only used to add or remove favorites.
     */
    private val viewModel: MoreMenuViewModel by viewModel()
    private val binding: FragmentMoreMenuBinding by viewBinding(FragmentMoreMenuBinding::bind)
    private val args: MoreMenuBottomSheetDialogFragmentArgs by navArgs()

    /**
     * This is set in onCreateView, and initMenu reads it in onViewCreated, which runs afterwards;
     * reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var menuConfig: MenuConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        menuConfig = args.menuConfig

        return FragmentMoreMenuBinding.inflate(layoutInflater).root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built with getTheme(), so it picks up the custom bottom-sheet style
        // defined at the end of the class.
        return BottomSheetDialog(requireContext(), theme).apply {
            // Opening fully and skipping the collapsed state means a drag down dismisses the sheet
            // instead of stopping at peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenu()
    }

    private fun initMenu() = with(binding) {
        // Buttons handle their own clicks, so only taps on the free background of the sheet reach
        // this listener and close it.
        root.setOnClickListener { dismiss() }
        when (menuConfig.type) {
            MenuConfigType.TRACK -> {
                val song = menuConfig.songItem
                // With a TRACK config but no song, none of the track rows or buttons are set up,
                // and only the background dismiss works.
                if (song != null) {
                    // The HD badge appears only when a stored record exists and its kitHD flag is
                    // true; a null record leaves the badge hidden.
                    val songDownloaded = downloadedJamDao.get(song.id, false)
                    if (songDownloaded?.kitHD == true) {
                        txvHDBadge.toVisible()
                    }
                    btnArtist.toVisible()
                    // CU 1 | > Je veille
                    btnPlay.toVisible()
                    btnPlay.setOnClickListener { onClickPlay() }

                    // CU 2 | + Ajouter Ã  une setlist
                    if (menuConfig.setlistEntry != null) {
                        btnRemoveFromSetlist.toVisible()
                        btnRemoveFromSetlist.setOnClickListener { onClickRemoveFromSetlist() }
                    } else {
                        btnAddToSetlist.toVisible()
                        btnAddToSetlist.setOnClickListener { onClickAddToSetlist() }
                    }

                    // CU 3 | Jambook
                    btnChordBook.toVisible()
                    // Disable button if chord book is not available
                    if (song.kitType != KitType.FULL) {
                        disableButton(btnChordBook)
                    } else {
                        btnChordBook.setOnClickListener {
                            menuConfig.songItem?.let { song ->
                                ChordBookFragment.newInstance(song)
                                    .show(parentFragmentManager, "kuhez")
                            }
                        }
                    }

                    // CU 4 | Download / Delete
                    imvDownloaded.toVisible()
                    // The same button serves both directions: AVAILABLE turns it into a delete
                    // with a trash icon, and any other status offers a download.
                    if (jamManager.getDownloadState(song.id, false).status == LoadingStatus.AVAILABLE) {
                        // Track already downloaded, act as a remove
                        imvDownloaded.setImageResource(R.drawable.ic_downloaded)
                        imvDownloaded.setColorFilter(resources.getColor(R.color.pinkish_tan, null))
                        btnDownload.setIconResource(R.drawable.ic_trash)
                        btnDownload.text = resources.getString(R.string.jz_menu_song_remove_download)
                        btnDownload.setOnClickListener { onClickDownload(download = false) }
                    } else {
                        // Track not downloaded yet, prepare for download
                        imvDownloaded.setImageResource(R.drawable.ic_not_downloaded)
                        imvDownloaded.clearColorFilter()
                        // Download is blocked only when both checks fail; for example, a purchased
                        // track is still downloadable with SubscriptionLevel.NONE.
                        if (!purchasedManager.isPurchased(song.id) && userManager.subscriptionLevel == SubscriptionLevel.NONE) {
                            disableButton(btnDownload)
                        } else {
                            btnDownload.setOnClickListener { onClickDownload(download = true) }
                        }
                    }

                    // This must come after the listener and disableButton calls above, because
                    // disableButton makes the button visible; here toGone hides it again for every
                    // origin other than the two listed.
                    when (menuConfig.origin) {
                        "my_tracks" -> btnDownload.toVisible()
                        "setlists" -> btnDownload.toVisible()
                        else -> btnDownload.toGone()
                    }

                    // CU 5 | Favorite
                    val isFav = favoriteManager.get(song.id)
                    btnFavorite.toVisible()
                    btnFavorite.setOnClickListener { onFavoriteClicked() }

                    if (isFav != null) {
                        btnFavorite.text = getString(R.string.jz_menu_fav_remove)
                        btnFavorite.icon = resources.getDrawable(R.drawable.ic_favorite, null)
                    } else {
                        btnFavorite.text = getString(R.string.jz_menu_fav_add)
                        btnFavorite.icon =
                            resources.getDrawable(R.drawable.ic_favorite_outline, null)
                    }

                    // FULL keeps the layout's default icon and changes only the text; unlisted kit
                    // types leave both the icon and the text as they are in the layout.
                    when (song.kitType) {
                        KitType.FULL -> {
                            txvRestricted.text = getString(R.string.jz_full_title)
                        }
                        KitType.NO_CHORDS -> {
                            imvRestricted.setImageResource(R.drawable.ic_restricted_20)
                            txvRestricted.text = getString(R.string.jz_pending_title)
                        }
                        KitType.RESTRICTED -> {
                            imvRestricted.setImageResource(R.drawable.ic_restricted_20)
                            txvRestricted.text = getString(R.string.jz_restricted_title)
                        }

                        else -> {}
                    }

                    imvRestricted.toVisible()
                    // Date
                    imvDate.toVisible()
                    // Duration
                    imvDuration.toVisible()
                    // Key
                    imvKey.toVisible()
                    // Tempo
                    imvTempo.toVisible()

                    txvRestricted.toVisible()
                    txvDate.toVisible()
                    txvDuration.toVisible()
                    txvKey.toVisible()
                    txvTempo.toVisible()

                    txvTitle.text = song.title
                    txvArtist.text = song.artist
                    txvDate.text = song.year.toString()
                    txvDuration.text = song.duration.toString()
                    txvKey.text = song.keys
                    txvTempo.text = song.bpmStr
                    btnArtist.setOnClickListener { onclickArtist() }
                }
            }

            // Setlist actions come from the config as nullable lambdas, so each button's presence
            // depends on what the caller supplied.
            MenuConfigType.SETLIST -> {
                val setlist = menuConfig.setlist
                if (setlist != null) {
                    val size = setlist.songs.size
                    txvTitle.text = setlist.name
                    txvArtist.text = getString(R.string.jz_menu_songs, size)
                    imvRestricted.toVisible()
                    txvRestricted.toVisible()
                    imvRestricted.setImageResource(R.drawable.ic_duration)
                    txvRestricted.text = setlist.duration.toString()

                    // Disable play button if setlist has no songs
                    if (size == 0) {
                        menuConfig.setlistActions?.play = null
                    }
                }

                val onClickPlay = menuConfig.setlistActions?.play
                if (onClickPlay != null) {
                    // CU 1 | > Jouer setlist
                    btnPlay.toVisible()
                    btnPlay.setOnClickListener {
                        onClickPlay()
                        dismiss()
                    }
                } else {
                    disableButton(btnPlay)
                }

                // CU 5 | + Ajouter des morceaux
                menuConfig.setlistActions?.addSongs?.let { onClick ->
                    disableOrClick(btnAddSongsToSetlist, onClick)
                }

                // CU 6 | Editer setlist
                menuConfig.setlistActions?.editSetlist?.let { onClick ->
                    disableOrClick(btnEditSetlist, onClick)
                }

                // CU 7 | Supprimer setlist
                menuConfig.setlistActions?.deleteSetlist?.let { onClick ->
                    disableOrClick(btnDeleteSetlist, onClick)
                }

                // CU 8 | Telecharger setlist
                menuConfig.setlistActions?.downloadSetlist?.let { onClick ->
                    disableOrClick(btnDownloadSetlist, onClick)
                }

                // CU 10 | Parametres setlist
                menuConfig.setlistActions?.editSetlistSettings?.let { onClick ->
                    btnSetlistSettings.toVisible()
                    // Unlike the other setlist actions, this one dismisses the sheet before it
                    // runs the callback.
                    btnSetlistSettings.setOnClickListener {
                        dismiss()
                        onClick()
                    }
                }
            }
        }
    }

    /**
     * Connectivity is checked only once, while the menu is built; going offline later does not
     * disable a button that is already enabled.
     */
    private fun disableOrClick(btn: MaterialButton, onClick: () -> Unit) {
        if (connectivityManager.isOffline()) {
            disableButton(btn)
        } else {
            btn.toVisible()
            btn.setOnClickListener {
                onClick()
                dismiss()
            }
        }
    }

    /**
     * Play track
     */
    private fun onClickPlay() {
        // Two events are posted in this order: the song item itself, then a LaunchPlayer that
        // carries the origin, or an empty string when there is none.
        eventBus.post(menuConfig.songItem)
        eventBus.post(LaunchPlayer(menuConfig.origin ?: "", menuConfig.songItem))
        dismiss()
    }

    /**
     * Add track to a setlist
     */
    private fun onClickAddToSetlist() {
        val songItem = menuConfig.songItem
        // Without a song, nothing is navigated or tracked, but the sheet still closes.
        if (songItem != null) {
            val parcel = Parcel.obtain()
            songItem.writeToParcel(parcel, 0)

            // The song is handed to the setlist screen through the global action's argument, and
            // that screen handles choosing the setlist.
            findNavController().navigate(
                MainNavGraphDirections.actionGlobalSetlistFragment().apply {
                    setSongItem(songItem)
                }
            )

            analyticsManager.trackAmplitudeEvent("menu.add_to_setlist")
        }
        dismiss()
    }

    private fun onClickRemoveFromSetlist() {
        // The removal runs only when the entry and its target setlist are both present; otherwise
        // the sheet stays open.
        menuConfig.setlistEntry?.let {
            it.setlist.target?.let { setlist ->
                setlistManager.removeSongsAsync(setlist, listOf(it))
                dismiss()
            }
        }
    }

    /**
     * Search artist
     */
    private fun onclickArtist() {
        // The intent names no component or action, so the system resolves it purely from the
        // jamzone data URI.
        val intent = Intent()
        val uri = Uri.parse(URI_PREFIX + menuConfig.songItem?.artist)
        intent.data = uri
        startActivity(intent)
        analyticsManager.trackAmplitudeEvent("menu.explore_artist")
        dismiss()
    }

    /**
     * Download or delete track
     */
    private fun onClickDownload(download: Boolean) {
        // The download or deletion is handed to jamManager, and the sheet closes whether or not a
        // song was present.
        menuConfig.songItem?.let { songItem ->
            if (download) {
                jamManager.downloadTrack(songItem.id)
            } else {
                jamManager.delete(songItem.id)
            }
        }
        dismiss()
    }

    /**
     * Add track to or remove track from favorites
     */
    private fun onFavoriteClicked() {
        // Signed-out users are sent to the login redirect instead of changing any favorites.
        if (!userManager.token.isValid) {
            // Display sign in form
            startActivity(MainActivity.createRedirectLoginIntent(requireContext()))
            dismiss()
            return
        }

        // Removing a favorite asks for confirmation first, and Cancel leaves the sheet open;
        // adding happens straight away. Both cases go through the same viewModel.favorite call.
        menuConfig.songItem?.let { songItem ->
            if (favoriteManager.isFavorite(songItem.id)) {
                // Track already in set, act as a remove
                // Build a dialog
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.jz_remove_favorite_confirmation_alert_title)
                    .setMessage(getString(R.string.jz_remove_favorite_confirmation_alert_desc, songItem.title))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        viewModel.favorite(songItem.id)
                        dismiss()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show()
            } else {
                // Track not in set, prepare for add
                viewModel.favorite(songItem.id)
                dismiss()
            }
        }
    }

    /**
     * Disabled buttons stay in the layout with grey text and a grey icon, so the option is shown
     * as unavailable rather than hidden.
     */
    private fun disableButton(btn: MaterialButton) {
        btn.toVisible()
        btn.isEnabled = false
        btn.setTextColor(btn.context.getColor(R.color.purplish_grey))
        btn.iconTint = ColorStateList.valueOf(btn.context.getColor(R.color.purplish_grey))
    }

    /**
     * onCreateDialog passes this style to the BottomSheetDialog it builds.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme
}
