/*
 * Names the tabs that MainActivityViewModel can emit as the selected tab.
 */
package com.syvitro.jamzone

enum class TabList {
    DISCOVER, SEARCH, LIBRARY, PROFILE, SETTINGS
}
