/*
 * Orders a track list by title, artist or purchase.
 */
package com.syvitro.jamzone.fragments.mytracks

enum class SortCriteria {
    title, artist, purchase,
}
