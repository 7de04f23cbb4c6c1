// Stand-in for the Play Billing library's BillingFlowParams (com.android.billingclient:billing): the
// builders the app calls, holding nothing since the stand-in store never starts a payment.
package com.android.billingclient.api

/**
 * Each setter ignores its argument and build() returns an empty object, unlike Play Billing, whose
 * params carry product details, offer token and old purchase token into launchBillingFlow.
 */
class BillingFlowParams private constructor() {

    class Builder internal constructor() {
        fun setObfuscatedAccountId(obfuscatedAccountId: String) = this
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) = this
        fun setSubscriptionUpdateParams(subscriptionUpdateParams: SubscriptionUpdateParams) = this
        fun build() = BillingFlowParams()
    }

    class ProductDetailsParams private constructor() {
        class Builder internal constructor() {
            fun setProductDetails(productDetails: ProductDetails) = this
            fun setOfferToken(offerToken: String) = this
            fun build() = ProductDetailsParams()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor() {
        class Builder internal constructor() {
            fun setOldPurchaseToken(purchaseToken: String) = this
            fun setSubscriptionReplacementMode(subscriptionReplacementMode: Int) = this
            fun build() = SubscriptionUpdateParams()
        }

        object ReplacementMode {
            const val UNKNOWN_REPLACEMENT_MODE = 0
            const val WITH_TIME_PRORATION = 1
            const val CHARGE_PRORATED_PRICE = 2
            const val WITHOUT_PRORATION = 3
            const val CHARGE_FULL_PRICE = 5
            const val DEFERRED = 6
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
