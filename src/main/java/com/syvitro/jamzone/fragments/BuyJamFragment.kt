/*
 * Confirms the purchase of one song in a dialog showing its title, artist and remaining credits.
 * newInstance packs the song and credit into the arguments, onAttach fetches the services,
 * onCreate unpacks the arguments, and onResume fills in the text. Confirming calls the user
 * service and dismisses on success; failures are logged and posted on the event bus.
 */
package com.syvitro.jamzone.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentBuyJamBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.model.Song
import com.syvitro.jamzone.service.Credit
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.service.UserService
import com.syvitro.jamzone.utils.CoroutineHelper
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class BuyJamFragment : DialogFragment() {

    private lateinit var eventBus: EventBus
    private lateinit var userService: UserService
    /**
     * Inflated on first access, which happens in onCreateDialog, so onResume fills in the same
     * views that became the dialog content.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentBuyJamBinding.inflate(layoutInflater) }

    private val coroutineHelper = CoroutineHelper(lifecycle)
    private var mSong: Song? = null
    private var mCredit: Credit? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lateinit services are set here, so buySong and onResume must only run after attach.
        userService = getModule(context).userService
        eventBus = getModule(context).eventBus
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both keys must be present: newInstance writes them, and a missing one makes the
            // non-null cast throw.
            mSong = it.getSerializable(ARG_SONG) as Song
            mCredit = it.getSerializable(ARG_CREDIT) as Credit
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.Dialog)

        binding.buyJamClose.setOnClickListener { dismiss() }
        binding.buyJamConfirm.setOnClickListener {
            coroutineHelper.launch { buySong() }
        }

        builder.setView(binding.root)
        return builder.create().apply {
            // Marks the dialog window not focusable, so it never receives key input focus.
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    private suspend fun buySong() {
        val song = mSong ?: return
        try {
            userService.buySong(song.id)
            // Dismissal only follows a successful purchase; on an exception the dialog stays open
            // and the error goes to the event bus.
            dismiss()
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    override fun onResume() {
        super.onResume()

        binding.buyJamTitle.text = mSong?.title
        binding.buyJamArtist.text = mSong?.localizedArtist
        // A null credit counts as 0, and the singular word is used for 0 or 1, so 1 gives the
        // singular and 3 gives the plural.
        binding.buyJamCreditLeft.text = resources.getString(
            R.string.purchase_credits_left,
            mCredit?.credit,
            if ((mCredit?.credit ?: 0) <= 1) resources.getString(R.string.generic_credit)
            else resources.getString(R.string.generic_credit_plural)
        )

        eventBus.post(PageView(activity, "Purchase Jam"))
    }

    companion object {
        private const val ARG_SONG = "song"
        private const val ARG_CREDIT = "credit"

        fun newInstance(song: Song, credit: Credit): BuyJamFragment {
            return BuyJamFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SONG, song)
                    putSerializable(ARG_CREDIT, credit)
                }
            }
        }
    }
}
