/*
 * Screen-view request with an optional activity and a screen name; nothing is logged when the
 * activity is null.
 */
package com.syvitro.jamzone.service.analytics

import androidx.fragment.app.FragmentActivity

class PageView(val activity: FragmentActivity?, val name: String)
