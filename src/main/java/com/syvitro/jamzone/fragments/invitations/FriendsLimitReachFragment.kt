/*
 * Displays the fragment_friends_limit_reach layout; it has no state or logic of its own.
 */
package com.syvitro.jamzone.fragments.invitations

import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R

class FriendsLimitReachFragment : Fragment(R.layout.fragment_friends_limit_reach) {

    companion object {

        fun newInstance() = FriendsLimitReachFragment()
    }
}
