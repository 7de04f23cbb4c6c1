/*
 * Event for spending one credit on a song, keyed by song id.
 */
package com.syvitro.jamzone.service

class BuySong(jamId: Long) : Event(
    "spend_virtual_currency",
    mapOf(
        "virtual_currency_name" to "credit",
        "value" to "1",
        "item_name" to jamId.toString()
    )
)
