/*
 * Event without data posted to ask for the full setlist view.
 */
package com.syvitro.jamzone.fragments.mytracks

class ShowSetlistsRequest
