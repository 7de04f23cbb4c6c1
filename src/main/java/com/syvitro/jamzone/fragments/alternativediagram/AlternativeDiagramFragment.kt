/*
 * Shows a bottom sheet with a grid of the alternate diagrams of one guitar chord and passes taps
 * to a listener that the caller sets. The chord state comes in as a serialized argument under the
 * key that newInstance uses. onViewCreated builds the grid and the title, and
 * onConfigurationChanged resets the column count from resources. Set onClickDiagramListener before
 * the view is created, because initRecycler copies its value into the adapter only once.
 */
package com.syvitro.jamzone.fragments.alternativediagram

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentAlternativeDiagramBinding
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.utils.argument
import com.syvitro.jamzone.utils.chordToString
import com.syvitro.jamzone.utils.viewBinding
import unnamed.GuitarChordDiagramPosition

class AlternativeDiagramFragment : AppCompatDialogFragment() {

    /**
     * Kept so that a configuration change can update the span count. It is null until initRecycler
     * runs.
     */
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Listener for clicking the diagram
     */
    var onClickDiagramListener: ((Int) -> Unit)? = null

    private val binding by viewBinding(FragmentAlternativeDiagramBinding::bind)

    private val alternativeDiagramAdapter = AlternativeDiagramAdapter()

    private val chordState: GuitarChordsStates by argument(ARG_DIAGRAMS)

    override fun onStart() {
        super.onStart()
        // Stretches the view's direct parent to full height. If that parent is not a ViewGroup,
        // onStart returns without changing anything.
        requireView().parent.let {
            if (it !is ViewGroup) return
            it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_alternative_diagram, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opening expanded with skipCollapsed set means the sheet does not stop at a collapsed
        // peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        // The window is neither resized nor panned when a soft keyboard appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()

        binding.txvTitle.text = getString(
            R.string.jz_alternative_diagrams_title,
            chordState.name.chordToString()
        )
        binding.txvSubtitle.text = getString(R.string.jz_select_alternative_diagram_for_chord)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The column count comes from a resource that can differ by configuration. The full
        // refresh then lays out the items again at the new width.
        gridLayoutManager?.spanCount = resources.getInteger(R.integer.chord_book_columns)
        alternativeDiagramAdapter.notifyDataSetChanged()
    }

    private fun initRecycler() {
        val columns = requireContext().resources.getInteger(R.integer.chord_book_columns)

        gridLayoutManager = GridLayoutManager(context, columns)
        binding.rcvAlternativeDiagrams.layoutManager = gridLayoutManager
        binding.rcvAlternativeDiagrams.adapter = alternativeDiagramAdapter
        // Each alternate becomes a copy of the chord displaying it, in alternateDiagrams order, so
        // a list position is an index into alternateDiagrams.
        alternativeDiagramAdapter.chords =
            chordState.alternateDiagrams
                .map {
                    GuitarChordDiagramPosition(
                        chordState.copy(displayedDiagram = it),
                        0f,
                        0f
                    )
                }
        alternativeDiagramAdapter.onDiagramClickListener = onClickDiagramListener
    }

    companion object {
        const val ARG_DIAGRAMS = "ARG_DIAGRAMS"
        fun newInstance(alternate: GuitarChordsStates): AlternativeDiagramFragment =
            AlternativeDiagramFragment().apply {
                // The state is stored as Serializable under ARG_DIAGRAMS, the same key the
                // chordState delegate reads, so it stays in the fragment's arguments when the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putSerializable(ARG_DIAGRAMS, alternate)
                }
            }
    }
}
