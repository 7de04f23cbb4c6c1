/*
 * Builds a Firebase select_content analytics event with the content type and item id as its
 * parameters; the class is open, so it can be subclassed.
 */
package com.syvitro.jamzone.service

import com.google.firebase.analytics.FirebaseAnalytics

open class SelectContentEvent(contentType: String, itemId: String) : Event(
    FirebaseAnalytics.Event.SELECT_CONTENT,
    mapOf(
        FirebaseAnalytics.Param.ITEM_ID to itemId,
        FirebaseAnalytics.Param.CONTENT_TYPE to contentType
    )
)
