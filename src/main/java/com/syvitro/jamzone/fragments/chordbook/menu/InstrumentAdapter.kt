/*
 * Supplies rows for an instrument selection list, each showing an instrument name plus a checkmark
 * when that item is selected. getView inflates a row binding only when needed, keeps its
 * ViewHolder in the root view's tag and rebinds recycled views from that tag. Tapping a row passes
 * its instrumentID to onItemClick, which the caller assigns after construction; while it is null,
 * taps do nothing.
 */
package com.syvitro.jamzone.fragments.chordbook.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.syvitro.jamzone.databinding.MenuItemInstrumentBinding
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.toPx

class InstrumentAdapter(
    val layoutInflater: LayoutInflater,
    val items: List<InstrumentMenuItem>
) : BaseAdapter() {

    companion object {
        /**
         * Row padding in pixels, converted once from 16 via toPx; half of it separates
         * neighbouring rows.
         */
        val margin = 16.toPx.toInt()
    }

    var onItemClick : ((Int) -> Unit)? = null

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): InstrumentMenuItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder?
        val view: View?
        if (convertView == null || convertView.tag == null) {
            val binding = MenuItemInstrumentBinding.inflate(layoutInflater, parent, false)
            holder = ViewHolder(binding)
            view = binding.root
            holder.binding.root.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        holder.binding.apply {
            tvTuningTitle.text = getItem(position).instrumentName
            if (getItem(position).selected) {
                imvCheckmark.toVisible()
            } else {
                imvCheckmark.toGone()
            }
            root.setOnClickListener {
                onItemClick?.invoke(getItem(position).instrumentID)
            }

            // The first row gets full top padding, the last full bottom padding and the rest half
            // on both sides; with one item only the first-row case applies.
            if (position == 0) {
                root.setPadding(margin, margin, margin, margin / 2)
            } else if (position == items.size - 1) {
                root.setPadding(margin, margin / 2, margin, margin)
            } else {
                root.setPadding(margin, margin / 2, margin, margin / 2)
            }
        }
        return view
    }

    class ViewHolder(
        val binding: MenuItemInstrumentBinding
    )
}
