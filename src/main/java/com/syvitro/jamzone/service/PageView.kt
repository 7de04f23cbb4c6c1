/*
 * Pairs a page name with an activity that may be null.
 */
package com.syvitro.jamzone.service

import androidx.fragment.app.FragmentActivity

class PageView(
    val activity: FragmentActivity?,
    val name: String,
)
