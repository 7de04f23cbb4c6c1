/*
 * Declares a setlist id argument key that is private to this file.
 */
package com.syvitro.jamzone.fragments.mytracks

private const val ARG_SETLIST_ID = "setlist_id"
