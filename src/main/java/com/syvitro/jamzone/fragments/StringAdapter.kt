/*
 * Shows a list of strings in a classic list view, one search history row each, and assigning
 * content refreshes the view.
 */
package com.syvitro.jamzone.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.syvitro.jamzone.databinding.SearchHistoryBinding

class StringAdapter(
    val context: Context,
) : BaseAdapter() {

    var content: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val inflater : LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return content.size
    }

    override fun getItem(position: Int): Any {
        return content[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change when content is reordered.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A recycled row is rebound instead of being inflated again; only a new row is inflated
        // from the search history layout, without being attached to the parent.
        val binding = convertView?.let{SearchHistoryBinding.bind(it)} ?:
                                    SearchHistoryBinding.inflate(inflater, parent, false)

        binding.content.text = content[position]

        return binding.root
    }

}
