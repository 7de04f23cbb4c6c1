/*
 * Connects subscription purchasing to Google Play Billing and to the server-side subscription and
 * user managers. init() builds the BillingClient and connects. A successful setup loads product
 * details into availableSubscriptions and productDetailsMap, then queries the subscriptions the
 * user already owns; owned subscriptions are queried again on every app resume. Purchases from
 * that query or from onPurchasesUpdated pass through processPurchaseList. It marks an acknowledged
 * purchase as active and otherwise asks the server whether the receipt must be validated against
 * an order id. buySubscription creates a server order, launches the Play flow and uses
 * activePurchase to choose an upgrade or downgrade mode, while billingFlowInProcess and
 * _validationInProcess mark work in progress.
 */
package com.syvitro.jamzone.service

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.syvitro.jamzone.service.analytics.PurchaseEnd
import com.syvitro.jamzone.service.analytics.PurchaseStart
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.subscription.SubscriptionManager
import com.syvitro.jamzone.service.user.UserManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import kotlin.math.min

/**
 * The service registers itself as the process lifecycle observer at construction, but
 * billingClient is lateinit and only assigned in init(). Any ON_RESUME event before init() reaches
 * billingClient.isReady and throws UninitializedPropertyAccessException, so init() must run before
 * the app first resumes.
 */
class PlaystorePaidService(
    private val context: Context,
    private val eventBus: EventBus,
    subscriptionManager: SubscriptionManager,
    userManager: UserManager,
    dispatcher: CoroutineDispatcher,
    private val inAppSkus: List<@JvmSuppressWildcards SubscriptionId>
) :
    PaidService(subscriptionManager, userManager), PurchasesUpdatedListener,
    BillingClientStateListener, LifecycleEventObserver {

    /**
     * Becomes true only after launchBillingFlow returns OK. It is cleared at the end of
     * onPurchasesUpdated unless that method returns early, and after each PURCHASED purchase's
     * coroutine in processPurchaseList. While it is true, resume events do not refresh purchases.
     */
    private var billingFlowInProcess = false
    private fun setBillingFlowInProcess(value: Boolean) {
        billingFlowInProcess = value
        Timber.d("Billing in progress : $value")
    }

    /**
     * The subscription the user already owns. It is set from an acknowledged purchase or after a
     * successful validation, and cleared when a purchase query returns an empty list. When it is
     * non-null, buySubscription skips creating a new order and sends replacement parameters
     * instead.
     */
    private var activePurchase: Purchase? = null
    private fun setActivePurchase(value: Purchase?) {
        activePurchase = value
        Timber.d("Active purchase token: ${value?.purchaseToken} ")
    }

    /**
     * Pairs a server order id with the product it was created for, so validateRequest reuses the
     * id only for a purchase of that same product.
     */
    private class CurrentOrder(val product: SubscriptionId, var orderId: String)

    private val dispatcher: CoroutineDispatcher

    /**
     * Delay before the next reconnect attempt. It is reset to the start value after each
     * successful setup.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS

    private var currentOrder: CurrentOrder? = null
    private lateinit var billingClient: BillingClient
    private var availableSubscriptions: List<Subscription> = emptyList()
    /**
     * Keyed by Play product id and replaced on every OK details response. buySubscription and
     * processPurchaseList look up the ProductDetails here that Play needs for a flow or a purchase
     * check.
     */
    private var productDetailsMap: Map<String, ProductDetails> = HashMap()

    init {
        this.dispatcher = dispatcher
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object {
        /**
         * Reconnection attempts are posted to the main looper through this shared handler, not to
         * the coroutine dispatcher.
         */
        private val handler = Handler(Looper.getMainLooper())
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        /**
         * Play reports prices in micros, so dividing by this gives currency units: 9990000 micros
         * / 1000000 = 9.99.
         */
        private const val PRICE_MICROS = 1000000
    }

    override fun init() {
        // Pending-purchase support has to be declared when the client is built; here it is enabled
        // for one-time products. The service itself receives both purchase updates and connection
        // state.
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder().apply { enableOneTimeProducts() }.build()
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(pendingPurchasesParams)
            .build()
        billingClient.startConnection(this)
    }

    /**
     * Re-queries owned subscriptions on each resume so changes made outside the app are picked up.
     * The refresh is skipped while a billing flow is open or before the client is connected.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("ON_RESUME")
            if (!billingFlowInProcess && billingClient.isReady) {
                CoroutineScope(dispatcher).launch { refreshPurchases() }
            }
        }
    }

    /**
     * A lost connection is not retried at once; it goes through the same delayed reconnect as a
     * failed setup.
     */
    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.d("onBillingSetupFinished: $responseCode $debugMessage")
        // Product details are loaded before purchases are queried, inside one coroutine, because
        // processPurchaseList looks each purchase up in productDetailsMap and
        // availableSubscriptions. Without loaded details, purchases would only be logged as having
        // no details.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
            CoroutineScope(dispatcher).launch {
                querySkuDetails()
                refreshPurchases()
            }
        } else {
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    /**
     * Queries Play for every id in inAppSkus as a subscription product. retryCount counts retries
     * after transient failures; callers start at zero.
     */
    private suspend fun querySkuDetails(retryCount: Int = 0) {
        if (inAppSkus.isEmpty()) {
            return
        }

        val products = inAppSkus.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        val inAppProductDetails = billingClient.queryProductDetails(productDetailsParams)

        val responseCode = inAppProductDetails.billingResult.responseCode
        val debugMessage = inAppProductDetails.billingResult.debugMessage
        val itemList = inAppProductDetails.productDetailsList

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.d("onSkuDetailsResponse OK : $itemList")
                if (itemList.isNullOrEmpty()) {
                    Timber.e("onSkuDetailsResponse: No SKUS available")
                } else {
                    // For each returned product whose id maps to a known SubscriptionId, the price
                    // comes from the first pricing phase of the first offer. Products with an
                    // unknown id or no offer are dropped. For example, priceAmountMicros 4990000
                    // becomes a price of 4.99, and the list is sorted from cheapest to dearest.
                    availableSubscriptions = itemList.mapNotNull { details ->
                        SubscriptionId.getById(details.productId)?.let { subscriptionId ->
                            details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.first()
                                ?.let { lastPricingPhase ->
                                    Subscription(
                                        subscriptionId,
                                        lastPricingPhase.priceAmountMicros.toDouble() / PRICE_MICROS,
                                        lastPricingPhase.priceCurrencyCode,
                                        lastPricingPhase.formattedPrice
                                    )
                                }
                        }
                    }.sortedBy { it.price }
                    Timber.d("availableSubscriptions -> $availableSubscriptions")
                    // Holds every returned product, including those dropped from
                    // availableSubscriptions for lacking a known id or an offer.
                    productDetailsMap = itemList.associateBy { it.productId }
                }
            }

            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Timber.e("onSkuDetailsResponse (unexpected): $responseCode $debugMessage")
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.i("onSkuDetailsResponse: $responseCode $debugMessage")
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR -> {
                Timber.e("onSkuDetailsResponse: $responseCode $debugMessage")
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                Timber.w("onSkuDetailsResponse (transient): $responseCode $debugMessage")
                // Allows up to three retries with growing waits of 2000, 4000 and 6000 ms. After
                // the third retry fails, the previous availableSubscriptions and productDetailsMap
                // stay unchanged.
                if (retryCount < 3) {
                    delay((retryCount + 1) * 2000L)
                    querySkuDetails(retryCount + 1)
                }
            }

            else -> {
                Timber.e("onSkuDetailsResponse (unknown): $responseCode $debugMessage")
            }
        }
    }

    /**
     * The purchase starts only if the product has both Play details and an entry in
     * availableSubscriptions; otherwise the call just logs. Work runs in a coroutine that includes
     * exceptionHandler, so AccountRequiredException, ResponseException and replacement-mode errors
     * reach the caller through that handler rather than being thrown here.
     */
    override fun buySubscription(
        activity: Activity,
        subscriptionId: SubscriptionId,
        exceptionHandler: CoroutineExceptionHandler
    ) {
        val productDetails = productDetailsMap[subscriptionId.id]
        val subscription = availableSubscriptions.find { it.subscriptionId == subscriptionId }
        when {
            productDetails != null && subscription != null -> {
                CoroutineScope(dispatcher + exceptionHandler).launch {
                    try {
                        val currentId = activePurchase?.purchaseToken
                        Timber.d("Buy subscription $subscriptionId , current : $currentId")
                        if (userManager.token.isValid) {
                            // Raised only while the flow is being prepared and launched. The
                            // finally block lowers it as soon as launchBillingFlow returns or
                            // anything throws, not when Play later reports the purchase.
                            _validationInProcess.value = true

                            // Only a first-time purchase creates a server order and posts
                            // PurchaseStart. For a plan change, validateRequest creates the order
                            // later if currentOrder does not match.
                            if (activePurchase == null) {
                                val orderId = subscriptionManager.createSubscriptionRequest(subscriptionId)
                                currentOrder = CurrentOrder(subscriptionId, orderId)
                                eventBus.post(
                                    PurchaseStart(
                                        subscription.subscriptionId,
                                        subscription.price?.div(PRICE_MICROS),
                                        subscription.currency,
                                        orderId
                                    )
                                )
                            }

                            userManager.userId?.let { userId ->
                                val offerToken =
                                    productDetails.subscriptionOfferDetails?.first()?.offerToken
                                if (offerToken != null) {
                                    val productDetailsParams = listOf(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetails)
                                            .setOfferToken(offerToken)
                                            .build()
                                    )
                                    val billingParamsBuilder = BillingFlowParams.newBuilder()
                                        .setObfuscatedAccountId(userId.toString())
                                        .setProductDetailsParamsList(productDetailsParams)

                                    // Selects how Play replaces the old plan. Moving from PREMIUM
                                    // to PRO charges a prorated price, and moving from PRO to
                                    // PREMIUM is DEFERRED. Any other pair, such as buying the plan
                                    // already owned, throws before the flow launches.
                                    if (activePurchase != null) {
                                        val oldProduct = activePurchase!!.products.first()
                                        Timber.d("User has active purchase $oldProduct: updating")
                                        val updateParams =
                                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                .setOldPurchaseToken(activePurchase!!.purchaseToken)
                                                .setSubscriptionReplacementMode(
                                                    when {
                                                        SubscriptionId.getById(oldProduct) == SubscriptionId.PREMIUM && subscriptionId == SubscriptionId.PRO ->
                                                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE

                                                        SubscriptionId.getById(oldProduct) == SubscriptionId.PRO && subscriptionId == SubscriptionId.PREMIUM ->
                                                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED

                                                        else -> throw Exception("Can't choose subscription proration for current : $oldProduct and $subscriptionId")
                                                    }
                                                )
                                                .build()
                                        billingParamsBuilder.setSubscriptionUpdateParams(updateParams)
                                    }

                                    val billingParams = billingParamsBuilder.build()
                                    // Launch the billing flow
                                    val response = billingClient.launchBillingFlow(activity, billingParams)
                                    when (response.responseCode) {
                                        BillingClient.BillingResponseCode.OK -> {
                                            // Nothing special, you'll receive an event in 'onPurchasesUpdated'
                                        }
                                        else -> throw ResponseException("Billing failed : ${response.debugMessage}")
                                    }
                                    // Reached only on an OK response, since every other code
                                    // throws just above.
                                    setBillingFlowInProcess(true)
                                }
                            } ?: run { Timber.d("No user set") }
                        } else {
                            Timber.d("User is anonymous, cancelling")
                            throw AccountRequiredException()
                        }
                    } finally {
                        _validationInProcess.value = false
                    }
                }
            }

            else -> {
                Timber.e("SkuDetails not found for: $subscriptionId")
            }
        }
    }

    /**
     * Empty until the first successful details query; it is already sorted by price.
     */
    override fun requestSubscriptionList(): List<Subscription> {
        return availableSubscriptions
    }

    /**
     * An OK result carrying purchases returns before the final line, so the flag is left for
     * processPurchaseList to clear. Every other outcome, including an OK result with no purchases,
     * clears billingFlowInProcess at the end.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.d("Purchase updated $purchases")
        when (val responseCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (!purchases.isNullOrEmpty()) {
                    processPurchaseList(purchases)
                    return
                } else {
                    Timber.d("Null Purchase List Returned from OK response!")
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.i("onPurchasesUpdated: User canceled the purchase")
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.i("onPurchasesUpdated: The user already owns this item")
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.e("onPurchasesUpdated: Developer error ${billingResult.responseCode} ${billingResult.debugMessage}")
            }

            else -> Timber.d(
                "BillingResult [%s] %s",
                responseCode,
                billingResult.debugMessage
            )
        }
        setBillingFlowInProcess(false)
    }

    /**
     * On OK the list goes to processPurchaseList even when it is empty, which clears
     * activePurchase. On any error the current state is kept.
     */
    private suspend fun refreshPurchases() {
        Timber.d("Refreshing purchases.")

        val purchasesResult = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // Query for purchases.
        val result = billingClient.queryPurchasesAsync(purchasesResult)
        // Check for errors during query.
        when (result.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                processPurchaseList(result.purchasesList)
            }

            else -> {
                Timber.e("Problem getting purchases: " + result.billingResult.debugMessage)
            }
        }
        Timber.d("Refreshing purchases finished.")
    }

    /**
     * Handles each purchase in one of three ways. An acknowledged purchase becomes activePurchase,
     * so the last acknowledged one in the list wins. A purchase with several products is logged
     * and skipped. A single-product purchase must be found in both productDetailsMap and
     * availableSubscriptions and be PURCHASED; pending purchases are ignored here.
     */
    private fun processPurchaseList(purchases: MutableList<Purchase>?) {
        Timber.d("Current purchase list $purchases")
        if (!purchases.isNullOrEmpty()) {
            purchases.forEach { purchase ->
                when {
                    purchase.isAcknowledged -> {
                        setActivePurchase(purchase)
                    }

                    purchase.products.size > 1 -> {
                        Timber.e("processPurchaseList : more than one sku for purchase ${purchase.orderId} / ${purchase.products}")
                    }

                    else -> {
                        val sku = purchase.products.first()
                        val productDetails = productDetailsMap[sku]
                        if (productDetails != null) {
                            val subscriptionId = availableSubscriptions.find { it.subscriptionId.id == sku }
                            if (subscriptionId != null) {
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    // Each qualifying purchase gets its own coroutine. Any
                                    // exception is logged and swallowed, so one failing purchase
                                    // does not stop the others.
                                    CoroutineScope(dispatcher).launch {
                                        try {
                                            // If the server needs the receipt validated, the order
                                            // status is checked first. Validation runs only when
                                            // no order id comes back, including when the purchase
                                            // itself has no orderId. If the server already knows
                                            // the receipt, only user info is refreshed.
                                            if (shouldValidatePurchase(purchase)) {
                                                val orderId = purchase.orderId
                                                val status = orderId?.let {
                                                    subscriptionManager.getOrderStatus(it)
                                                }
                                                if (status?.orderId == null) {
                                                    Timber.d("processPurchaseList : Not Authorized, Starting validation flow")
                                                    validateRequest(purchase, subscriptionId, productDetails)
                                                }
                                            } else {
                                                userManager.fetchUserInfo()
                                            }
                                        } catch (exception: Exception) {
                                            Timber.e(exception)
                                        }
                                        setBillingFlowInProcess(false)
                                    }
                                }
                            } else {
                                Timber.e("processPurchaseList : no subscriptionId for sku ${purchase.orderId} / $sku")
                            }
                        } else {
                            Timber.e("processPurchaseList : no productDetails for sku ${purchase.orderId} / $sku")
                        }
                    }
                }
            }
        } else {
            setActivePurchase(null)
            Timber.d("Empty purchase list.")
        }
    }

    /**
     * The server call doubles as a lookup: returning normally means the receipt is known, so the
     * result is false. A 404 means it is unknown. Any other ResponseException or exception also
     * returns true, so a failed check always leads to a validation attempt.
     */
    private suspend fun shouldValidatePurchase(purchase: Purchase): Boolean {
        return try {
            subscriptionManager.shouldValidateSubscriptionRequest(purchase.originalJson)
            // No exception => no need to validate
            Timber.d("Shouldn't validate purchase")
            false
        } catch (e: ResponseException) {
            when {
                e.errorResponse?.code == 404 -> {
                    Timber.d("Should validate purchase")
                    true
                }

                else -> {
                    Timber.e(
                        e,
                        "Error code (${e.errorResponse?.code}/${e.errorResponse?.error}) when trying to check Google Receipt, Trying to validate purchase "
                    )
                    true
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error when trying to check Google Receipt, Trying to validate purchase ")
            true
        }
    }

    private suspend fun validateRequest(
        purchase: Purchase,
        subscription: Subscription,
        productDetails: ProductDetails
    ) {
        _validationInProcess.value = true
        try {

            val orderId: String
            val current = currentOrder
            // Reuses the order created by buySubscription when the product matches. If PRO was
            // bought, currentOrder holds PRO and its id, and a PRO purchase reuses it. A purchase
            // found at startup with no matching order gets a new order and its own PurchaseStart,
            // so every PurchaseEnd follows a PurchaseStart.
            if (current?.product?.id == subscription.subscriptionId.id) {
                orderId = current!!.orderId
            } else {
                Timber.d("No current request, recreating")
                val newOrderId = subscriptionManager.createSubscriptionRequest(subscription.subscriptionId)
                currentOrder = CurrentOrder(subscription.subscriptionId, newOrderId)
                orderId = newOrderId
                eventBus.post(
                    PurchaseStart(
                        subscription.subscriptionId,
                        subscription.price?.div(PRICE_MICROS),
                        subscription.currency,
                        orderId
                    )
                )
            }
            Timber.d("current request, $orderId")

            Timber.d("validating, $orderId with ${purchase.originalJson}")
            // activePurchase is set, user info refetched and PurchaseEnd posted only after the
            // server accepts. If any step throws, the error is logged and no PurchaseEnd is sent,
            // and the finally block still lowers _validationInProcess.
            subscriptionManager.validateSubscriptionRequest(orderId, purchase.originalJson)
            setActivePurchase(purchase)
            userManager.fetchUserInfo()
            Timber.d("Order $orderId validated")
            eventBus.post(
                PurchaseEnd(
                    subscription.subscriptionId,
                    subscription.price?.div(PRICE_MICROS),
                    subscription.currency,
                    orderId
                )
            )
        } catch (exception: Exception) {
            Timber.e(exception, "Can't validate order for purchase ${purchase.orderId}")
        } finally {
            _validationInProcess.value = false
        }
    }

    /**
     * Retries the billing service connection with exponential backoff, maxing out at
     * RECONNECT_TIMER_START_MILLISECONDS.
     */
    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        // The reconnect is posted with the current delay, and the delay for the following attempt
        // is updated straight after posting.
        handler.postDelayed(
            { billingClient.startConnection(this@PlaystorePaidService) },
            reconnectMilliseconds
        )
        reconnectMilliseconds = min(reconnectMilliseconds * 2, RECONNECT_TIMER_START_MILLISECONDS)
    }
}
