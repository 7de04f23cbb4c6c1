/*
 * A text field view, inflated from its own layout, with a label, a clear button, an icon and an
 * error line around an editable value. Styled attributes select the IME action and the input
 * variation by index into two lookup lists. Text edits, and the SEND or DONE keyboard actions,
 * reach two optional callbacks as plain strings. Focus, text and error changes all pass through
 * updateTextColor, which sets the accent colour and whether the clear button shows.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ViewEdittextBinding
import com.syvitro.jamzone.utils.showSoftKeyboard
import timber.log.Timber

class CustomEditTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    CustomComponent(context, attributeSet, defStyleAttr) {

    private val binding = ViewEdittextBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.view_edittext, this)
    )

    /**
     * The cf_input_type attribute value indexes this list, so 0 means URI and 3 means password. It
     * is declared before init because property initializers and init blocks run in source order.
     */
    private val INPUT_TYPES = listOf(
        InputType.TYPE_TEXT_VARIATION_URI,
        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
        InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
        InputType.TYPE_TEXT_VARIATION_PASSWORD
    )
    /**
     * Entry 0 keeps the field's default imeOptions and is skipped below; index 1 selects SEND.
     */
    private val IME_TYPES = listOf(
        0, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE
    )

    init {
        updateStyle().recycle()

        binding.viewLabel.setOnClickListener { showSoftKeyboard(context, binding.viewValue) }
        binding.viewClear.setOnClickListener { binding.viewValue.text?.clear() }
        binding.viewValue.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> updateTextColor() }
        binding.viewValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Listeners get the whole current value as a String, so a programmatic setText
                // also reaches changeListener.
                changeListener?.invoke(text)
                updateTextColor()
            }
        })

        // Returning true consumes SEND and DONE after validation; NEXT and other actions return
        // false, so the default handling still runs.
        binding.viewValue.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
                    validateListener?.invoke(text)
                    true
                }
                else -> false
            }
        }

        // An attribute index outside a lookup list throws IndexOutOfBoundsException. The inner
        // finally still recycles the array, and the outer catch only logs, leaving the remaining
        // setup undone.
        try {
            val array = updateStyle()
            try {
                // Only set IME options if a custom value is given
                IME_TYPES[array.getInt(R.styleable.CustomTextField_cf_ime_type, 0)].let {
                    if (it > 0) binding.viewValue.imeOptions = it
                }
                val inputType = INPUT_TYPES[array.getInt(R.styleable.CustomTextField_cf_input_type, 0)]
                // For example, cf_input_type 3 gives TYPE_CLASS_TEXT or
                // TYPE_TEXT_VARIATION_PASSWORD, and the next step masks the typed characters.
                binding.viewValue.inputType = InputType.TYPE_CLASS_TEXT or inputType
                if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    binding.viewValue.transformationMethod = PasswordTransformationMethod()
                }
            } finally {
                array.recycle()
            }

            updateTextColor()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    var changeListener: ((String) -> Any)? = null

    var validateListener: ((String) -> Any)? = null

    fun setText(v: String) {
        binding.viewValue.setText(v)
        updateTextColor()
    }

    val text: String
        get() = binding.viewValue.text.toString()

    /**
     * Non-null text shows the error line; null hides it with GONE, so it takes no space.
     */
    var error: String? = null
        set(errorText) {
            field = errorText
            if (errorText != null) {
                binding.viewError.setText(errorText)
                binding.viewError.visibility = View.VISIBLE
            } else binding.viewError.visibility = View.GONE
            updateTextColor()
        }

    private fun updateTextColor() {
        val color =
            ResourcesCompat.getColor(
                resources,
                if (binding.viewValue.hasFocus()) R.color.pinkish_tan else R.color.pastel_purple,
                null
            )
        // INVISIBLE keeps the clear button's space in the layout. The button shows only for a
        // focused, non-empty field.
        binding.viewClear.visibility = if (binding.viewValue.hasFocus() && binding.viewValue.text?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        binding.viewLabel.setTextColor(color)
        binding.viewClear.setColorFilter(color)
        binding.viewIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }
}
