package com.syvitro.jamzone.model

/**
 * Represents the origin of a subscription: from google play, from apple app, from web purchase or from amazon.
 */
enum class SubscriptionOrigin {
    /**
     * Renaming or reordering constants changes their names and ordinals.
     */
    ANDROID,
    APPLE,
    WEB,
    AMAZON
}
