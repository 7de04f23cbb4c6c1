/*
 * Shows a dialog that loads the purchasable credit packages from PaidService, fills a fixed set of
 * five package rows with their prices, and starts a purchase when a row is tapped. onCreateDialog
 * builds the view with the loading pane showing. Each onResume crossfades to loading, launches
 * updateProductList through the CoroutineHelper built from the fragment's lifecycle, and posts a
 * page-view event. updateProductList either dismisses with a toast or reveals the matching rows
 * and crossfades to the content pane. buyCredit switches back to the loading pane, runs the
 * purchase and dismisses, posting any ResponseException to the EventBus.
 */
package com.syvitro.jamzone.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentBuyCreditsBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.service.PaidService
import com.syvitro.jamzone.service.ProductPrice
import com.syvitro.jamzone.service.ProductsId
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.text.NumberFormat
import java.util.Locale

class BuyCreditsFragment: DialogFragment() {
    /**
     * Inflated on first access, which is in onCreateDialog; LazyThreadSafetyMode.NONE adds no
     * locking, so every access here comes from fragment callbacks and coroutines started by this
     * class.
     */
    private val binding: FragmentBuyCreditsBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentBuyCreditsBinding.inflate(layoutInflater)
    }
    private val coroutineHelper = CoroutineHelper(lifecycle)

    /**
     * Assigned in onAttach, so both lateinit fields are ready before onResume or any purchase uses
     * them.
     */
    private lateinit var paidService: PaidService
    private lateinit var eventBus: EventBus

    /**
     * The two panes that crossfade toggles between; it stays empty until onCreateDialog fills it.
     */
    var views: List<View> = listOf()
    /**
     * Always two decimals in the default locale, e.g. 0.998 becomes "1.00" in an English locale.
     */
    private val format = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    companion object {
        fun newInstance() = BuyCreditsFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        paidService = context.getModule().paidService
        eventBus = context.getModule().eventBus
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.Dialog)

        // Set before any crossfade call, because onResume and buyCredit both pass this list.
        views = listOf(binding.contentView, binding.loadingView.loadingView)
        binding.contentView.visibility = View.GONE
        binding.loadingView.loadingView.visibility = View.VISIBLE

        binding.buyCreditClose.setOnClickListener {
            dismiss()
        }

        builder.setView(binding.root)

        val dialog = builder.create()
        // The dialog window does not take input focus.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        return dialog
    }

    override fun onResume() {
        super.onResume()

        binding.apply {
            // The list is reloaded on every resume, so the loading pane is shown again first.
            crossfade(loadingView.loadingView, views)

            coroutineHelper.launch {
                updateProductList()
            }
        }

        // Posted on every resume, not only on first display.
        eventBus.post(PageView(activity, "Purchase Credits"))
    }

    suspend fun updateProductList() {
        val productListResult = paidService.requestProductList()
        // On a failed request the rows are left untouched and the dialog closes after the toast.
        productListResult.error?.let {
            Timber.e(it)
            Toast.makeText(
                context,
                it.getErrorMessage(resources),
                Toast.LENGTH_LONG
            ).show()
            dismiss()
            return
        }
        productListResult.result.let { values ->
            binding.apply {
                root.run {
                    // Every row is hidden first, so a product missing from this response stays
                    // hidden even if an earlier resume showed it.
                    oneCredit.visibility = View.GONE
                    fiveCredit.visibility = View.GONE
                    tenCredit.visibility = View.GONE
                    twentyfiveCredit.visibility = View.GONE
                    fiftyCredit.visibility = View.GONE

                    Timber.i("values received $values")

                    // An empty list is handled like a failure: log, toast, dismiss.
                    if (values.isEmpty()) {
                        Timber.w(Exception("no items available for purchase"))
                        Toast.makeText(
                            context,
                            resources.getString(R.string.generic_error_message),
                            Toast.LENGTH_LONG
                        ).show()
                        dismiss()
                        return
                    }

                    // Each known id reveals its row and sets its price and click handler; if an id
                    // repeats, the last entry's text and listener win; unknown ids fall to the
                    // empty else branch.
                    values.forEach { product ->
                        when (product.productsId) {
                            // The single-credit row has no per-credit title, so formatCredit is
                            // not called for it.
                            ProductsId.ONE_CREDIT -> {
                                oneCredit.visibility = View.VISIBLE
                                oneCreditPrice.text = product.priceStr
                                oneCredit.setOnClickListener {
                                    buyCredit(product)
                                }
                            }
                            ProductsId.FIVE_CREDITS -> {
                                fiveCredit.visibility = View.VISIBLE
                                fiveCreditPrice.text = product.priceStr
                                formatCredit(fiveCreditPriceTitle, product)
                                fiveCredit.setOnClickListener {
                                    buyCredit(product)
                                }
                            }
                            ProductsId.TEN_CREDITS -> {
                                tenCredit.visibility = View.VISIBLE
                                tenCreditPrice.text = product.priceStr
                                formatCredit(tenCreditPriceTitle, product)
                                tenCredit.setOnClickListener {
                                    buyCredit(product)
                                }
                            }
                            ProductsId.TWENTY_FIVE -> {
                                twentyfiveCredit.visibility = View.VISIBLE
                                twentyfiveCreditPrice.text = product.priceStr
                                formatCredit(twentyfiveCreditPriceTitle, product)
                                twentyfiveCredit.setOnClickListener {
                                    buyCredit(product)
                                }
                            }
                            ProductsId.FIFTY -> {
                                fiftyCredit.visibility = View.VISIBLE
                                fiftyCreditPrice.text = product.priceStr
                                formatCredit(fiftyCreditPriceTitle, product)
                                fiftyCredit.setOnClickListener {
                                    buyCredit(product)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }

                // Reached only on the success path, after all rows are set.
                crossfade(binding.contentView, views)
            }
        }
    }

    /**
     * Divides the price by the package's credit count, e.g. 4.99 over 5 credits gives 0.998, shown
     * as "1.00" in the purchase_price_per_credit string. A null price makes the title INVISIBLE,
     * which keeps its layout space.
     */
    private fun formatCredit(textView: TextView, productPrice: ProductPrice) {
        productPrice.price?.let {
            textView.text = resources.getString(
                R.string.purchase_price_per_credit, format.format(
                    it.toDouble() /
                            productPrice.productsId.credits
                )
            )
        } ?: run {
            textView.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns whatever coroutineHelper.launch returns. A result carrying an error shows a toast
     * but still dismisses. A thrown ResponseException skips dismiss, leaving the dialog on the
     * loading pane while the exception is posted to the EventBus.
     */
    private fun buyCredit(product: ProductPrice) = coroutineHelper.launch {
        binding.root.apply {
            try {
                crossfade(binding.loadingView.loadingView, views, 4)
                // requireActivity throws if the fragment is no longer attached when the coroutine
                // runs.
                paidService.buyCredits(requireActivity(), product).error?.let {
                    Toast.makeText(context, it.getErrorMessage(resources), Toast.LENGTH_LONG).show()
                }
                dismiss()
            } catch (ex: ResponseException) {
                Timber.w(ex)
                eventBus.post(ex)
            }
        }
    }
}
