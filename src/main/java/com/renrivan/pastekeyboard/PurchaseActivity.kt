/*
 * Runs a subscription purchase through the billing client. A tap on continue connects, queries the
 * chosen product's details and launches the billing flow. The result comes back through the
 * listener set at build time and reaches onPurchasesUpdated on the UI thread. A completed purchase
 * is acknowledged if needed, then the PRO flag is stored and the screen closes. Every failure
 * hides the progress bar and shows a toast. The plan picked last before the query is built is the
 * one bought.
 */
package com.renrivan.pastekeyboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.renrivan.pastekeyboard.databinding.ActivityPurchaseBinding

/**
 * The PRO purchase screen: the user picks the monthly or the yearly subscription and continues to
 * the billing flow. A purchase that goes through is acknowledged and sets "isPROMemberKey".
 */
class PurchaseActivity : AppCompatActivity() {
    lateinit var binding: ActivityPurchaseBinding
    private lateinit var billingClient: BillingClient
    private var chosenProductId = MONTHLY_PRODUCT_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult: BillingResult, purchases: List<Purchase>? ->
                runOnUiThread { onPurchasesUpdated(billingResult, purchases) }
            }
            .enablePendingPurchases()
            .build()

        binding.closeDialog.setOnClickListener { finish() }
        binding.linMonthly.setOnClickListener { choosePlan(MONTHLY_PRODUCT_ID) }
        binding.linYearly.setOnClickListener { choosePlan(YEARLY_PRODUCT_ID) }
        // The monthly plan starts out selected, matching the initial chosenProductId.
        choosePlan(MONTHLY_PRODUCT_ID)

        binding.purchaseContinue.setOnClickListener { startPurchase() }
    }

    private fun choosePlan(productId: String) {
        chosenProductId = productId
        // For either known product id, exactly one of the two rows is selected.
        binding.linMonthly.isSelected = productId == MONTHLY_PRODUCT_ID
        binding.linYearly.isSelected = productId == YEARLY_PRODUCT_ID
    }

    private fun startPurchase() {
        binding.progressBar.visibility = View.VISIBLE
        // Each tap on continue starts a new connection and a fresh details query.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    runOnUiThread { purchaseFailed() }
                    return
                }
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(chosenProductId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                billingClient.queryProductDetailsAsync(params) { detailsResult, productDetailsList ->
                    val productDetails = productDetailsList.firstOrNull()
                    runOnUiThread {
                        if (detailsResult.responseCode != BillingClient.BillingResponseCode.OK || productDetails == null) {
                            purchaseFailed()
                        } else {
                            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                            val flowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(listOf(productDetailsParams))
                                .build()
                            billingClient.launchBillingFlow(this@PurchaseActivity, flowParams)
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                runOnUiThread { purchaseFailed() }
            }
        })
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only a purchase in the PURCHASED state counts. A null list, a list of only pending
        // purchases, or a result code other than OK all end in failure.
        val purchase = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
            purchaseFailed()
        } else if (purchase.isAcknowledged) {
            becomePRO()
        } else {
            // The PRO flag is written only after the acknowledgement returns OK.
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { acknowledgeResult ->
                runOnUiThread {
                    if (acknowledgeResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        becomePRO()
                    } else {
                        purchaseFailed()
                    }
                }
            }
        }
    }

    private fun becomePRO() {
        // MainActivityTest polls this same file and key. apply writes it asynchronously before the
        // screen closes.
        getSharedPreferences("fk_preference", Context.MODE_PRIVATE).edit().putBoolean("isPROMemberKey", true).apply()
        finish()
    }

    private fun purchaseFailed() {
        // With the progress bar hidden, the user can tap continue again to retry.
        binding.progressBar.visibility = View.GONE
        Toast.makeText(this, "The purchase did not go through.", Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * These are the subscription ids sent in the details query. The tests also use the monthly
         * id for a stored purchase.
         */
        const val MONTHLY_PRODUCT_ID = "pro_monthly"
        const val YEARLY_PRODUCT_ID = "pro_yearly"
    }
}
