/*
 * A date field that shows the chosen date in the locale's short format; tapping the field opens a
 * DatePickerDialog to pick a new one. The date and error setters update the shown text and the
 * error line directly. Picking a date writes date and then calls validateListener. The label and
 * icon switch to an accent color while the picker is open, and switch back when a date is set or
 * the dialog is cancelled.
 */
package com.syvitro.jamzone.ui

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ViewEditdateBinding

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import timber.log.Timber

class CustomEditDate
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : CustomComponent(context, attrs, defStyle) {

    // Null clears the shown text; any other value is formatted with dateFormat.
    var date: Date? = null
        set(v) {
            field = v
            v?.let {
                binding.viewValue.text = dateFormat.format(it)
            } ?: run {
                binding.viewValue.text = ""
            }
        }

    var error: String? = null
        set(value) {
            field = value
            value?.let {
                binding.viewError.text = it
                binding.viewError.visibility = View.VISIBLE
            } ?: run {
                binding.viewError.visibility = View.GONE
            }
        }

    // Initialised before the init block runs, so the children exist when updateStyle and the click
    // setup look them up.
    private val binding = ViewEditdateBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_editdate, this))
    private val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

    // Listeners
    var validateListener: ((Date) -> Any)? = null

    init {
        try {
            // Styling is applied only once, here, so the array is recycled at once.
            updateStyle().recycle()
            val clickListener = OnClickListener {
                updateTextColor(true)
                val date = Calendar.getInstance()
                // Calendar.setTime throws on a null date; the exception is logged, and the picker
                // opens on the current date.
                try {
                    date.time = this.date
                } catch (e: Exception) {
                    Timber.w(e)
                }
                val dateSetListener = DatePickerDialog(
                    context,
                    { _, year, month, day ->
                        date.set(year, month, day)
                        // Assigning through the property also refreshes the shown text before
                        // validateListener gets the new date.
                        this.date = date.time
                        updateTextColor(false)
                        validateListener?.let { it(date.time) }
                    },
                    date[Calendar.YEAR],
                    date[Calendar.MONTH],
                    date[Calendar.DATE]
                )
                dateSetListener.setOnCancelListener { updateTextColor(false) }
                dateSetListener.show()
                // The dialog's buttons exist only after show, so their colors are set afterwards.
                dateSetListener.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE)
                dateSetListener.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
            }

            binding.ccContent.setOnClickListener(clickListener)
            binding.viewValue.setOnClickListener(clickListener)
            updateTextColor(false)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun updateTextColor(active: Boolean) {
        // Accent color while the picker is open, default color otherwise; MULTIPLY tints the icon
        // with the same color.
        val color = ResourcesCompat.getColor(resources, if (active) R.color.pinkish_tan else R.color.pastel_purple, null)
        binding.viewLabel.setTextColor(color)
        binding.viewIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }
}
