/*
 * Row data for one instrument; selected controls the row's radio state.
 */
package com.syvitro.jamzone.player.drawer.adapter

data class InstrumentItem(val id: Int,
                          val name: CharSequence,
                          var selected: Boolean)
