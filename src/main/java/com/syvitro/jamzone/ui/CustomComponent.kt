/*
 * Base frame layout for labelled input views that applies shared styling attributes to its child
 * views. It also keeps its children's saved state inside its own state, not in the container
 * shared with other views. Subclasses inflate a layout with view_icon, view_label and view_value
 * children, then call updateStyle and recycle the TypedArray it returns. Save and restore go
 * through SavedState, so two instances whose children share ids don't overwrite each other's
 * state.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syvitro.jamzone.R

open class CustomComponent
@JvmOverloads
constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0, val defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // The child views must already be inflated, or findViewById finds nothing to update. Index 1
    // is the icon, 4 the label text and 0 the value hint. The caller owns the returned array and
    // must recycle it.
    fun updateStyle(): TypedArray {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditView, defStyleAttr, defStyleRes)

        a.getDrawable(1)
            .run {
                val icon = findViewById<ImageView>(R.id.view_icon)
                if (this != null) {
                    icon.setImageDrawable(this)
                } else {
                    icon.visibility = View.GONE
                }
            }
        a.getString(4)
            ?.let { findViewById<TextView>(R.id.view_label).text = it }

        a.getString(0)
            ?.let { findViewById<TextView>(R.id.view_value).hint = it }
        return a
    }

    class SavedState : BaseSavedState {
        var childrenStates = SparseArray<Parcelable>()

        constructor(superState: Parcelable) : super(superState)

        private constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel) {
            // Reads the array that writeToParcel wrote; the loader is used to rebuild the child
            // states.
            childrenStates = parcel.readSparseArray(classLoader)!!
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            @Suppress("UNCHECKED_CAST")
            out.writeSparseArray(childrenStates as SparseArray<Any>)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return createFromParcel(source, null)
                }

                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(source, loader)
                }

                override fun newArray(size: Int): Array<SavedState?> = kotlin.arrayOfNulls(size)
            }
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Only this view's own state enters the shared container; the children's states travel
        // inside it through onSaveInstanceState, so their ids can't clash with other instances.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Each child saves its whole hierarchy into the nested array, keyed by its view ids.
        return super.onSaveInstanceState()?.let { SavedState(it) }?.apply { childrenStates = SparseArray() }
            .also {
                for (i in 0..childCount - 1)
                    getChildAt(i).saveHierarchyState(it?.childrenStates)
            }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state came from onSaveInstanceState above; any other Parcelable throws
        // ClassCastException.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.getSuperState())
        for (i in 0..childCount - 1)
            getChildAt(i).restoreHierarchyState(ss.childrenStates)
    }
}
