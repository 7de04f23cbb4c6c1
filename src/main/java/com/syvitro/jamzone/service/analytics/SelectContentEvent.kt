/*
 * Generic select_content event: the content type and item ID become its two parameters, and
 * subclasses fix the content type.
 */
package com.syvitro.jamzone.service.analytics

open class SelectContentEvent(contentType: String, itemId: String) : Event(
    "select_content", mapOf("item_id" to itemId, "content_type" to contentType)
)
