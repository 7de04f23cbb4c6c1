package com.syvitro.jamzone.model

/**
 * Represents the level of subscription.
 */
enum class SubscriptionLevel {
    /**
     * The user does not have any subscription.
     */
    NONE,

    /**
     * The user has the premium subscription.
     */
    PREMIUM,

    /**
     * The user has the pro subscription.
     */
    PRO
}
