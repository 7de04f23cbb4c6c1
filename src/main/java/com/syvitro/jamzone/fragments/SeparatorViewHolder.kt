/*
 * Row holder for a song filter separator; sets its title text from a string resource id.
 */
package com.syvitro.jamzone.fragments

import com.syvitro.jamzone.databinding.SongFilterSeparatorBinding
import com.syvitro.jamzone.fragments.discover.filter.MyHolder

class SeparatorViewHolder(val itemBinding: SongFilterSeparatorBinding) : MyHolder(itemBinding.root) {

  fun setTitle(titleRes: Int) {
    itemBinding.title.setText(titleRes)
  }
}
