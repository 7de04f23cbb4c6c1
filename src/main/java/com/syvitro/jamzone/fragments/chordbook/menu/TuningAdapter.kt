/*
 * Supplies rows for a tuning menu whose position 0 is a capo toggle and whose later positions show
 * a tuning's name, value and checkmark. The capo row uses its own binding, is inflated on every
 * call and is never recycled. Tuning rows reuse views through a ViewHolder stored in the root's
 * tag and pass tuningID to onItemClick. Because position 0 is the capo row while getCount still
 * returns items.size, items[0] is never displayed.
 */
package com.syvitro.jamzone.fragments.chordbook.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.syvitro.jamzone.databinding.MenuItemCapoBinding
import com.syvitro.jamzone.databinding.MenuItemTuningBinding
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.toPx

class TuningAdapter(
    val layoutInflater: LayoutInflater,
    val items: List<TuningMenuItem>,
    val capo: Boolean
) : BaseAdapter() {

    var onItemClick : ((Int) -> Unit)? = null
    /**
     * Receives the requested new capo state when the capo row is tapped.
     */
    var onCapoClick : ((Boolean) -> Unit)? = null

    companion object {
        val margin = 16.toPx.toInt()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): TuningMenuItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // The first row is the capo toggle, always inflated fresh
        if (position == 0) {
            val binding = MenuItemCapoBinding.inflate(layoutInflater, parent, false)
            if (capo) {
                binding.imvCheckmark.toVisible()
            } else {
                binding.imvCheckmark.toInvisible()
            }
            binding.root.setOnClickListener {
                // Sends the opposite of the flag given at construction; capo is a val, so the
                // checkmark changes only when a new adapter is built.
                onCapoClick?.invoke(!capo)
            }
            return binding.root
        } else {
            val holder: ViewHolder?
            val view: View?
            if (convertView == null || convertView.tag == null) {
                val binding = MenuItemTuningBinding.inflate(layoutInflater, parent, false)
                holder = ViewHolder(binding)
                view = binding.root
                holder.binding.root.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            holder.binding.apply {
                tvTuningTitle.text = getItem(position).tuningName
                tvTuningValue.text = getItem(position).tuningValue
                if (getItem(position).selected) {
                    imvCheckmark.toVisible()
                } else {
                    imvCheckmark.toGone()
                }
                root.setOnClickListener {
                    onItemClick?.invoke(getItem(position).tuningID)
                }

                // Position 1 is the first tuning row, so it gets full top padding; with two items
                // it is also the last row but still takes this branch.
                if (position == 1) {
                    root.setPadding(margin, margin, margin, margin / 2)
                } else if (position == items.size - 1) {
                    root.setPadding(margin, margin / 2, margin, margin)
                } else {
                    root.setPadding(margin, margin / 2, margin, margin / 2)
                }
            }
            return view
        }
    }

    class ViewHolder(
        val binding: MenuItemTuningBinding
    )
}
