// Stand-in for the Play Billing library's product and purchase types and its ktx suspend queries
// (com.android.billingclient:billing, billing-ktx). The stand-in store lists every subscription asked
// for, with one offer at one price, and no purchases; these types only carry the members the app reads.
package com.android.billingclient.api

class ProductDetails internal constructor(
    val productId: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(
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

class QueryProductDetailsParams private constructor(internal val productList: List<Product>) {
    class Product private constructor(internal val productId: String) {
        class Builder internal constructor() {
            private var productId = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = this
            fun build() = Product(productId)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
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

/** Every product asked for is listed with one offer at 4.99 EUR; buying it fails (see launchBillingFlow). */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), params.productList.map {
        val price = ProductDetails.PricingPhase(4_990_000, "EUR", "4.99 €")
        ProductDetails(it.productId, listOf(ProductDetails.SubscriptionOfferDetails("offer-${it.productId}", ProductDetails.PricingPhases(listOf(price)))))
    })

/** Nothing was ever bought. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), mutableListOf())
