/*
 * Shared holder type for the filter adapter's rows.
 */
package com.syvitro.jamzone.fragments.discover.filter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class MyHolder(view: View) : RecyclerView.ViewHolder(view)
