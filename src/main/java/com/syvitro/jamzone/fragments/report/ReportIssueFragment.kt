/*
 * Shows a non-dismissable bottom sheet where the user reports a problem with a song, optionally
 * tied to a chord, time code, issue type and level. newInstance packs these into the argument
 * bundle, and the delegated properties read them back. onViewCreated first sets up the Send button
 * and fills the spinner, then preselects the issue type and sets the click handlers. On send, the
 * user's instrument name, the spinner's issue type and the typed text go to the view model, and
 * the sheet closes.
 */
package com.syvitro.jamzone.fragments.report

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentReportDiagramBinding
import com.syvitro.jamzone.model.Song
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.utils.argument
import com.syvitro.jamzone.utils.chordToString
import com.syvitro.jamzone.utils.nullableArgument
import com.syvitro.jamzone.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportIssueFragment : AppCompatDialogFragment() {
    companion object {
        const val ARG_SONG = "ARG_SONG"
        const val ARG_CHORD = "ARG_CHORD"
        const val ARG_TIMECODE = "ARG_TIMECODE"
        const val ARG_ISSUE_TYPE = "ARG_ISSUE_TYPE"
        const val ARG_LEVEL = "ARG_LEVEL"

        /**
         * Absent optional values are stored as null. The nullableArgument properties below read
         * them back as null, and their rows are then hidden.
         */
        fun newInstance(
            song: Song,
            chord: String? = null,
            timeCode: Time? = null,
            issueType: ReportIssueType? = null,
            level: String? = null,
        ) =
            ReportIssueFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SONG, song)
                    // The chord is converted with chordToString before it is stored, so the dialog
                    // shows and reports the converted text, not the raw string passed in.
                    putString(ARG_CHORD, chord?.chordToString())
                    putSerializable(ARG_TIMECODE, timeCode)
                    putSerializable(ARG_ISSUE_TYPE, issueType)
                    putSerializable(ARG_LEVEL, level)
                }
            }
    }

    /**
     * Uses argument rather than nullableArgument, so ARG_SONG must be present; newInstance always
     * sets it.
     */
    private val song: Song by argument(ARG_SONG)
    private val chord: String? by nullableArgument(ARG_CHORD)
    private val timeCode: Time? by nullableArgument(ARG_TIMECODE)
    private val issueType: ReportIssueType? by nullableArgument(ARG_ISSUE_TYPE)
    private val level: String? by nullableArgument(ARG_LEVEL)

    private val preferencesManager by inject<PreferencesManager>()
    private val binding by viewBinding(FragmentReportDiagramBinding::bind)
    private val viewModel: ReportIssueViewModel by viewModel()

    /**
     * Each time the dialog starts, the sheet's parent container is stretched to full height. If
     * the view has no ViewGroup parent, nothing changes.
     */
    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as? ViewGroup ?: return
        val layoutParams = parent.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_report_diagram, container, false)

    /**
     * The sheet opens expanded, cannot collapse and cannot be dragged, so swiping never closes it.
     * ADJUST_PAN pans the window for the keyboard instead of resizing it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the sheet, so it only closes through Send
        // or the exit icon.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        initSendButton()
        initSpinner()
        setVisibilitiesAndValues()
        initClickListener()
    }

    private fun initSendButton() {
        binding.edtIssue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Send is enabled only while the text has a non-whitespace character; "   " keeps it
            // disabled. The watcher fires only on edits, so the starting state comes from the
            // layout.
            override fun afterTextChanged(p0: Editable?) {
                binding.btnSend.isEnabled = !p0.isNullOrBlank()
            }
        })
    }

    private fun initClickListener() {
        binding.btnSend.setOnClickListener {
            // The instrument label comes from a string resource named "instrument_" plus the
            // stored preference. If no such resource exists, the lookup throws and "none" is sent
            // instead.
            val myInstrument: String = try {
                requireContext().resources.getString(
                    requireContext().resources.getIdentifier("instrument_${preferencesManager.instrument}", "string", requireContext().packageName)
                )
            } catch (e: Exception) {
                "none"
            }
            // The type comes from the spinner's current position, not the issueType argument, and
            // is sent as the lowercase enum name. A position with no matching type gives an empty
            // string.
            val issueType = ReportIssueType.fromPosition(binding.issueSpinner.selectedItemPosition)?.name?.lowercase() ?: ""
            // The time code is sent as seconds, or as null when none was passed.
            viewModel.reportIssue(
                song.id,
                timeCode?.toSeconds(),
                chord,
                myInstrument,
                binding.edtIssue.text.toString(),
                issueType,
                level,
            )
            // The sheet closes right after the call, without waiting for any result from the view
            // model.
            dismiss()
        }
        binding.imvExit.setOnClickListener {
            dismissDialog()
        }
    }

    /**
     * Confirmation is asked only when the field has non-blank text. "Yes" closes the sheet, "No"
     * leaves it open, and an empty field closes at once.
     */
    private fun dismissDialog() {
        if (binding.edtIssue.text.isNotBlank()) {
            AlertDialog.Builder(requireContext(), R.style.AlertDialog)
                .setTitle(R.string.apps_cancel)
                .setMessage(R.string.jz_alert_cancel_report_message)
                .setPositiveButton(R.string.apps_yes) { _, _ -> dismiss() }
                .setNegativeButton(R.string.apps_no, null)
                .show()
        } else dismiss()
    }

    private fun initSpinner() {
        // Labels are ordered by position, so a spinner index matches the position values used by
        // setSelection and fromPosition.
        val items = ReportIssueType.values().sortedBy { it.position }.map { getString(it.res) }.toTypedArray()
        val adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, items)
        binding.issueSpinner.adapter = adapter
    }

    /**
     * Each optional detail has a label, a value and a separator. All three are hidden together
     * when the value is null.
     */
    private fun setVisibilitiesAndValues() {
        binding.txvSongValue.text = getString(R.string.jz_report_reported_song_value, song.title, song.localizedArtist)
        if (chord == null) {
            binding.txvChord.toGone()
            binding.txvChordValue.toGone()
            binding.separator1.toGone()
        }
        else binding.txvChordValue.text = chord
        if (timeCode == null) {
            binding.txvTimeCode.toGone()
            binding.txvTimeCodeValue.toGone()
            binding.separator2.toGone()
        }
        else binding.txvTimeCodeValue.text = timeCode.toString()
        // A passed type preselects its spinner row. With null, the spinner keeps its default
        // selection.
        when (issueType) {
            ReportIssueType.AUDIO -> binding.issueSpinner.setSelection(ReportIssueType.AUDIO.position)
            ReportIssueType.DIAGRAM -> binding.issueSpinner.setSelection(ReportIssueType.DIAGRAM.position)
            ReportIssueType.CHORD -> binding.issueSpinner.setSelection(ReportIssueType.CHORD.position)
            ReportIssueType.LYRICS -> binding.issueSpinner.setSelection(ReportIssueType.LYRICS.position)
            null -> {}
        }
        // Whenever the selection changes, the text field's hint switches to guidance for that
        // issue type. A position with no matching type leaves the hint unchanged.
        binding.issueSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (ReportIssueType.fromPosition(position)) {
                    ReportIssueType.AUDIO -> binding.edtIssue.hint = getString(R.string.jz_report_issue_audio_additional_info_placeholder)
                    ReportIssueType.DIAGRAM -> binding.edtIssue.hint = getString(R.string.jz_report_issue_diagram_additional_info_placeholder)
                    ReportIssueType.CHORD -> binding.edtIssue.hint = getString(R.string.jz_report_issue_chord_additional_info_placeholder)
                    ReportIssueType.LYRICS -> binding.edtIssue.hint = getString(R.string.jz_report_issue_audio_additional_lyrics_placeholder)
                    null -> {}
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
