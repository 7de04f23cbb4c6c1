/*
 * Subscription list response: an optional error plus a reassignable collection that is empty by
 * default.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.service.network.ResponseException

class SubscriptionListResult(
        val error: ResponseException? = null,
        var result: Collection<Subscription> = listOf()
)
