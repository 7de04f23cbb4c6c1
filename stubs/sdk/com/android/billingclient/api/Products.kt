// Stand-in for the Play Billing library's product and purchase types and its ktx suspend queries
// (com.android.billingclient:billing, billing-ktx). The stand-in store lists no products and no
// purchases, so these types only carry the members the app reads.
package com.android.billingclient.api

class ProductDetails private constructor(
    val productId: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails private constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases private constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase private constructor(
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val formattedPrice: String,
    )
}

class Purchase private constructor(
    val originalJson: String,
    val orderId: String?,
    val purchaseToken: String,
    val products: List<String>,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class QueryProductDetailsParams private constructor() {
    class Product private constructor() {
        class Builder internal constructor() {
            fun setProductId(productId: String) = this
            fun setProductType(productType: String) = this
            fun build() = Product()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        fun setProductList(productList: List<Product>) = this
        fun build() = QueryProductDetailsParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun setProductType(productType: String) = this
        fun build() = QueryPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<Purchase>)

/** The store has no products. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), emptyList())

/** Nothing was ever bought. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), mutableListOf())
