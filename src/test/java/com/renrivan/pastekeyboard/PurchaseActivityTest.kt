package com.renrivan.pastekeyboard

import android.content.Context
import android.view.View
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("fk_preference", Context.MODE_PRIVATE)
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun openThePurchaseScreenFromMain() {
        enablePasteKeyboard()
        prefs.edit().putBoolean("showingPurchaseDialogKey", true).apply()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Main's check of the purchases, on a background thread, ends before the purchase starts.
        repeat(500) { if (!prefs.contains("isPROMemberKey")) Thread.sleep(10) }
    }

    @After
    fun emptyTheStore() {
        BillingStandIn.purchases.clear()
    }

    private fun becomePRO(): PurchaseActivity {
        main.get().binding.becomePROBtn.performClick()
        return Robolectric.buildActivity(PurchaseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun anUnpaidPurchaseSaysItDidNotGoThrough() {
        val screen = becomePRO()
        assertTrue(screen.binding.linMonthly.isSelected)
        screen.binding.linYearly.performClick()
        assertTrue(screen.binding.linYearly.isSelected)
        assertFalse(screen.binding.linMonthly.isSelected)

        screen.binding.purchaseContinue.performClick()
        assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.binding.progressBar.visibility)
        assertFalse(prefs.getBoolean("isPROMemberKey", false))
        assertFalse(screen.isFinishing)

        screen.binding.closeDialog.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPurchaseThatGoesThroughIsAcknowledgedAndMakesTheUserPRO() {
        val purchase = Purchase(listOf(PurchaseActivity.YEARLY_PRODUCT_ID), "token", Purchase.PurchaseState.PURCHASED, false)
        BillingStandIn.purchases.add(purchase)
        val screen = becomePRO()
        screen.binding.linYearly.performClick()
        screen.binding.purchaseContinue.performClick()
        assertTrue(purchase.isAcknowledged)
        assertTrue(prefs.getBoolean("isPROMemberKey", false))
        assertTrue(screen.isFinishing)

        main.pause().resume()
        assertEquals(View.GONE, main.get().binding.yourCreditsTv.visibility)
        assertEquals(View.GONE, main.get().binding.watchAdForCreditsBtn.visibility)
        assertEquals(View.GONE, main.get().binding.becomePROBtn.visibility)
        assertEquals(View.GONE, main.get().binding.adView.visibility)
    }

    @Test
    fun aPendingPurchaseIsNotAcknowledged() {
        val purchase = Purchase(listOf(PurchaseActivity.MONTHLY_PRODUCT_ID), "token", Purchase.PurchaseState.PENDING, false)
        BillingStandIn.purchases.add(purchase)
        becomePRO().binding.purchaseContinue.performClick()
        assertFalse(purchase.isAcknowledged)
        assertFalse(prefs.getBoolean("isPROMemberKey", false))
    }
}
