/*
 * Row data for one tuning; the holder displays name, value and selected.
 */
package com.syvitro.jamzone.player.drawer.adapter

data class TuningItem(val id: Int,
                      val name: String,
                      val value: String,
                      val technicalName: String,
                      var selected: Boolean)
