/*
 * Shows a radio list of instruments built from a resource array and a capo switch. It restores
 * both from PreferencesManager and routes changes through MyInstrumentsViewModel. Picking an
 * instrument saves its id to the preferences, passes it to the view model, and shows or hides the
 * capo group. It also posts an empty fragment result on the activity's fragment manager. When the
 * fragment is destroyed it posts InstrumentChangedEvent and runs the optional callback given to
 * newInstance.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.myinstrument

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentMyInstrumentsBinding
import com.syvitro.jamzone.fragments.myaccount.settings.BaseSettingsFragment
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.viewBinding

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyInstrumentsFragment : BaseSettingsFragment(R.layout.fragment_my_instruments) {

    private val eventBus: EventBus by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val binding: FragmentMyInstrumentsBinding by viewBinding { FragmentMyInstrumentsBinding.bind(it) }
    private val viewModel: MyInstrumentsViewModel by viewModel()

    /**
     * Set only through newInstance, so a fragment built any other way has no callback.
     */
    private var callback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstruments()
        initToggles()
    }

    override fun onDestroy() {
        // Posted on every destroy, whether or not the instrument was changed.
        eventBus.post(InstrumentChangedEvent)
        callback?.invoke()
        super.onDestroy()
    }

    private fun initInstruments() {
        val context = requireContext()
        // Id 0 means no instrument, so the "none" button is checked only when no other instrument
        // is saved.
        if (preferencesManager.instrument == 0) {
            binding.rbNone.isChecked = true
        }
        binding.rbNone.setOnClickListener {
            onInstrumentSelected(
                InstrumentRadioButton(
                    id = 0,
                    name = "",
                )
            )
        }

        // Each id looks up its name from a string resource named "instrument_<id>". If that
        // resource is missing, getIdentifier returns 0 and getString throws
        // Resources.NotFoundException.
        context.resources.getIntArray(R.array.instruments)
            .map { instumentId ->
                InstrumentRadioButton(
                    id = instumentId,
                    name = context.resources.getString(
                        context.resources.getIdentifier(
                            "instrument_$instumentId",
                            "string",
                            context.packageName
                        )
                    ),
                )
            }
            .sortedBy {
                // Sorting by the resolved name makes the list order follow the displayed text, not
                // the id order of the array.
                it.name
            }.forEach {
                binding.rdgInstrument.addView(
                    RadioButton(requireContext()).apply {
                        // The view id equals the instrument id, which lets the RadioGroup treat
                        // each instrument as its own choice.
                        id = it.id
                        text = when (it.id) {
                            177, 178, 179 -> {
                                val tag = resources.getString(R.string.jz_my_instrument_diagram_coming_soon)
                                SpannableString("${it.name} $tag").apply {
                                    // The span starts at the space after the name and runs to the
                                    // end of the text. For the name "Banjo" (5 characters) and a
                                    // tag of 11 characters, it covers 5 to 17, which is the full
                                    // length of the string.
                                    setSpan(StyleSpan(Typeface.ITALIC), it.name.length, it.name.length + tag.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    setSpan(RelativeSizeSpan(0.7f), it.name.length, it.name.length + tag.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            else -> it.name
                        }
                        // Restoring the saved choice also reveals the capo group if that
                        // instrument supports it.
                        if (preferencesManager.instrument == it.id) {
                            isChecked = true
                            setCapoGroupVisibility(it.id)
                        }
                        setOnClickListener { _ -> onInstrumentSelected(it) }
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            setMargins(0, resources.getDimensionPixelSize(R.dimen.tiny_margin), 0, 0)
                        }
                    }
                )
            }
    }

    private fun onInstrumentSelected(instrument: InstrumentRadioButton) {
        // The preference is written before the view model call, so the stored id already matches
        // the new selection.
        preferencesManager.instrument = instrument.id
        viewModel.updateMainInstrument(instrument.id)
        setCapoGroupVisibility(instrument.id)
        // The empty Bundle carries no data; the key alone signals that the instrument changed.
        requireActivity().supportFragmentManager.setFragmentResult(
            MY_INSTRUMENT_CHANGED_RESULT_KEY,
            Bundle(),
        )
    }

    private fun setCapoGroupVisibility(instrument: Int) {
        binding.grpCapo.apply {
            // Only these instruments offer the capo setting
            when (instrument) {
                // Id 179 is also one of the ids labelled "coming soon" in the list.
                132,
                179 -> toVisible()
                else -> toGone()
            }
        }
    }

    private fun initToggles() {
        // The switch reads its starting state from the preferences, but changes are sent only to
        // the view model.
        binding.swCapo.isChecked = preferencesManager.capo
        binding.swCapo.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateCapo(isChecked)
        }
    }

    private data class InstrumentRadioButton(
        val id: Int,
        val name: String,
    )

    companion object {
        const val MY_INSTRUMENT_CHANGED_RESULT_KEY = "MY_INSTRUMENT_CHANGED_RESULT_KEY"

        fun newInstance(callback: (() -> Unit)? = null) = MyInstrumentsFragment().apply {
            this.callback = callback
        }
    }
}
