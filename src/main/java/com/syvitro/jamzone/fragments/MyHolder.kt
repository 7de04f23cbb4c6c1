/*
 * Base view holder type for RecyclerView rows in this package.
 */
package com.syvitro.jamzone.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MyHolder(view : View) : RecyclerView.ViewHolder(view)
