package com.syvitro.jamzone.service.vote

import com.syvitro.jamzone.model.Vote

/**
 * Immutable holder for a nullable Vote, compared by value.
 */
data class VoteUpdateEvent(
    val vote: Vote?
)
