/*
 * Credit-spend event for one credit, with the jam ID sent as item_name.
 */
package com.syvitro.jamzone.service.analytics

class BuySong(jamId: Long) : Event(
    "spend_virtual_currency", mapOf(
        "virtual_currency_name" to "credit",
        "value" to 1.toString(),
        "item_name" to jamId.toString()
    )
)
