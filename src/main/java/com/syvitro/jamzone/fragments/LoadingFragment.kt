/*
 * Static loading screen that only inflates its layout.
 */
package com.syvitro.jamzone.fragments

import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R

class LoadingFragment: Fragment(R.layout.fragment_loading) {
}
