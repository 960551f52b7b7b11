/*
 * Drives MainActivity under Robolectric and checks its screens, dialogs, swipe and drag gestures,
 * credits and stored templates against the shared preferences file. Each test writes preferences
 * first and then launches, since the activity reads them when it starts. launch enables the
 * keyboard by default and settles the main looper. Gestures are sent as real motion events with
 * clock advances between them, so animations and delayed callbacks run. BillingStandIn.purchases
 * is cleared after each test.
 */
package com.renrivan.pastekeyboard

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same file the app's screens use, and Robolectric starts each test with an empty
     * store.
     */
    private val prefs = app.getSharedPreferences("fk_preference", Context.MODE_PRIVATE)

    @After
    fun emptyTheStore() {
        BillingStandIn.purchases.clear()
    }

    private fun launch(keyboardEnabled: Boolean = true): MainActivity {
        if (keyboardEnabled) enablePasteKeyboard()
        // idle runs what setup posted to the main looper, such as the list layout, before the test
        // reads any views.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * idleFor moves the looper's clock forward by millis and runs everything due by then. A value
     * of 0 runs only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun click(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        idle()
    }

    /**
     * Reads each row's text from its view holder, so every row must be laid out. A row off screen
     * would have no holder, and the !! would throw.
     */
    private fun rows(activity: MainActivity) = activity.binding.textArrayRV.let { rv ->
        (0 until rv.adapter!!.itemCount).map {
            (rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_text)).text.toString()
        }
    }

    /**
     * The templates are stored as one string joined by U+200B. An empty stored string splits into
     * a list holding one empty string, not into an empty list.
     */
    private fun stored() = prefs.getString("textArrayKey", "")!!.split("\u200b")

    /** Types [text] into the template dialog that is showing and presses Save. */
    private fun saveInDialog(text: String) {
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText(text)
        click(dialog, DialogInterface.BUTTON_POSITIVE)
    }

    /** Sends a finger down at ([x], [y]) of [view], moved by ([dx], [dy]) in [steps], then up. */
    private fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float, steps: Int = 10) {
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            // Event k sits at x + dx*k/steps with time start + 20k ms, matching the 20 ms the
            // looper advances after each event. With steps 10 and dx -180, each move shifts 18px.
            val event = MotionEvent.obtain(start, start + step * 20L, action, x + dx * step / steps, y + dy * step / steps, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            idle(20)
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..steps) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, steps)
        // The extra second lets the swipe and drag animations and their callbacks finish.
        idle(1000)
    }

    @Test
    fun setupStateFollowsWhetherTheKeyboardIsEnabled() {
        val disabled = launch(keyboardEnabled = false).binding
        assertEquals(View.VISIBLE, disabled.setupKeyboard.visibility)
        assertEquals(View.VISIBLE, disabled.setupFKLabel.visibility)
        assertEquals(View.VISIBLE, disabled.logoImageView.visibility)
        assertEquals(View.INVISIBLE, disabled.addFab.visibility)
        assertEquals(View.INVISIBLE, disabled.settingsBtn.visibility)
        disabled.setupKeyboard.performClick()
        // setupKeyboard sends the user to the system's input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).nextStartedActivity.action)

        val enabled = launch().binding
        assertEquals(View.GONE, enabled.setupKeyboard.visibility)
        assertEquals(View.GONE, enabled.logoImageView.visibility)
        assertEquals(View.VISIBLE, enabled.addFab.visibility)
        assertEquals(View.VISIBLE, enabled.yourCreditsTv.visibility)
    }

    @Test
    fun selectKeyboardShowsUntilUsedAndForFiveVisitsOnly() {
        val first = launch()
        assertEquals(View.VISIBLE, first.binding.selectKeyboard.visibility)
        first.binding.selectKeyboard.performClick()
        assertTrue(prefs.getBoolean("keyboardSelected", false))
        // Once the button has been used, it stays hidden on the next launch.
        assertEquals(View.INVISIBLE, launch().binding.selectKeyboard.visibility)

        prefs.edit().putBoolean("keyboardSelected", false).putInt("numberOfVisitted", 5).apply()
        // With the stored visit count at 5, the button hides even though it was never used.
        assertEquals(View.INVISIBLE, launch().binding.selectKeyboard.visibility)
    }

    @Test
    fun templateListLoadsTheStoredTemplatesOrSavesTheDefaults() {
        val defaults = rows(launch())
        // With nothing stored, three defaults show and are written back, so the list and the store
        // agree.
        assertEquals(3, defaults.size)
        assertEquals(defaults, stored())

        prefs.edit().putString("textArrayKey", "one\u200btwo").apply()
        // A stored string takes the place of the defaults.
        assertEquals(listOf("one", "two"), rows(launch()))
    }

    @Test
    fun addingATemplateSavesItAndCostsACredit() {
        val activity = launch()
        activity.binding.addFab.performClick()
        saveInDialog("first")
        activity.binding.addFab.performClick()
        saveInDialog("second")
        activity.binding.addFab.performClick()
        // The empty save adds no row, so 3 defaults plus 2 new templates leaves 5 stored.
        saveInDialog("")

        assertEquals(listOf("first", "second"), rows(activity).takeLast(2))
        assertEquals(5, stored().size)
        assertEquals("Your credit: 1", activity.binding.yourCreditsTv.text.toString())
        assertEquals(1, prefs.getInt("numberOfCreditsKey", -1))
    }

    @Test
    fun withoutCreditsTheAddButtonOffersAnAdOrPRO() {
        // The test sets zero credits and the purchase dialog flag before launch, so add shows the
        // out-of-credits dialog instead of the editor.
        prefs.edit().putInt("numberOfCreditsKey", 0).putBoolean("showingPurchaseDialogKey", true).apply()
        val activity = launch()
        activity.binding.addFab.performClick()
        val dialog = latestDialog()
        assertEquals("\u26a0\ufe0f You ran out of credits", shadowOf(dialog).title.toString())
        // The negative button opens the purchase screen.
        click(dialog, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        activity.binding.addFab.performClick()
        // The positive button adds one credit, so the next tap on add opens the template editor.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals("Your credit: 1", activity.binding.yourCreditsTv.text.toString())
        activity.binding.addFab.performClick()
        assertEquals("Add a New Template", shadowOf(latestDialog()).title.toString())
    }

    @Test
    fun tappingARowEditsThatTemplate() {
        prefs.edit().putString("textArrayKey", "one\u200btwo\u200bthree").apply()
        val activity = launch()
        // Tapping a row opens the editor filled with that row's text. Saving replaces that row in
        // place, in both the list and the store.
        activity.binding.textArrayRV.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("two", latestDialog().findViewById<EditText>(R.id.editText).text.toString())
        saveInDialog("2")
        assertEquals(listOf("one", "2", "three"), rows(activity))
        assertEquals(listOf("one", "2", "three"), stored())

        activity.binding.textArrayRV.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // An empty save on an existing row leaves it unchanged rather than removing it.
        saveInDialog("")
        assertEquals(listOf("one", "2", "three"), stored())
    }

    @Test
    fun swipingARowLeftAsksBeforeRemovingIt() {
        prefs.edit().putString("textArrayKey", "one\u200btwo\u200bthree").apply()
        val activity = launch()
        val list = activity.binding.textArrayRV
        fun swipeLeft(position: Int) {
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            // The drag starts at 60% of the row width and moves left by half the width, ending at
            // 10%. The test expects this to count as a swipe.
            drag(list, row.width * 0.6f, row.top + row.height / 2f, -row.width * 0.5f, 0f)
        }

        swipeLeft(1)
        val first = latestDialog()
        assertEquals("Are you sure to remove this item?", shadowOf(first).title.toString())
        // Cancelling puts the row back: the rows are the same and translationX returns to 0.
        click(first, DialogInterface.BUTTON_NEGATIVE)
        // This lets the row's return animation finish before translationX is read.
        idle(1000)
        assertEquals(listOf("one", "two", "three"), rows(activity))
        assertEquals(0f, list.findViewHolderForAdapterPosition(1)!!.itemView.translationX)

        swipeLeft(1)
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE)
        idle(1000)
        assertEquals(listOf("one", "three"), rows(activity))
        // Confirming removes the row from both the list and the store.
        assertEquals(listOf("one", "three"), stored())
    }

    @Test
    fun swipingRightDoesNothing() {
        prefs.edit().putString("textArrayKey", "one\u200btwo").apply()
        val activity = launch()
        val list = activity.binding.textArrayRV
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The drag starts at 30% of the width and moves right by 80% of it. The test expects no
        // dialog and no change.
        drag(list, row.width * 0.3f, row.top + row.height / 2f, row.width * 0.8f, 0f)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("one", "two"), rows(activity))
    }

    @Test
    fun draggingARowByItsHandleStoresTheNewOrder() {
        prefs.edit().putString("textArrayKey", "one\u200btwo\u200bthree").apply()
        val activity = launch()
        val list = activity.binding.textArrayRV
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val handle = row.findViewById<View>(R.id.drag_icon)
        // Pressing on the drag handle and moving down 2.2 row heights in 22 steps carries the
        // first row past the other two.
        drag(list, handle.left + handle.width / 2f, row.top + row.height / 2f, 0f, row.height * 2.2f, steps = 22)
        assertEquals(listOf("two", "three", "one"), rows(activity))
        assertEquals(listOf("two", "three", "one"), stored())
    }

    @Test
    fun creditsLoseWholeMinutesAndAnAdGivesOne() {
        // The key holds an Int, so the current time in millis is cut to an Int with toInt().
        val now = System.currentTimeMillis().toInt()
        prefs.edit().putInt("numberOfCreditsKey", 5).putInt("lastTimeSettingCreditsKey", now - 150_000).apply()
        val activity = launch()
        // 150 seconds ago is 2 whole minutes, so 5 credits drop to 3. The leftover half minute is
        // not counted.
        assertEquals("Your credit: 3", activity.binding.yourCreditsTv.text.toString())
        activity.binding.watchAdForCreditsBtn.performClick()
        // One ad tap adds one credit, which is both shown and stored: 3 becomes 4.
        assertEquals("Your credit: 4", activity.binding.yourCreditsTv.text.toString())
        assertEquals(4, prefs.getInt("numberOfCreditsKey", -1))
    }

    @Test
    fun firstLaunchAndBecomePROOpenThePurchaseScreen() {
        launch()
        // The first launch opens the purchase screen on its own, and the second launch does not.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val activity = launch()
        assertNull(shadowOf(app).nextStartedActivity)
        activity.binding.becomePROBtn.performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPROMemberSeesNoCreditAdOrPROControls() {
        // A purchased, acknowledged monthly subscription is placed in BillingStandIn.purchases
        // before launch.
        BillingStandIn.purchases.add(Purchase(listOf(PurchaseActivity.MONTHLY_PRODUCT_ID), "token", Purchase.PurchaseState.PURCHASED, true))
        prefs.edit().putInt("numberOfCreditsKey", 0).apply()
        enablePasteKeyboard()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The purchases are queried on a background thread, and the result is read on the next resume.
        repeat(500) { if (!prefs.getBoolean("isPROMemberKey", false)) Thread.sleep(10) }
        controller.pause().resume()
        val binding = controller.get().binding
        assertEquals(View.GONE, binding.yourCreditsTv.visibility)
        assertEquals(View.GONE, binding.watchAdForCreditsBtn.visibility)
        assertEquals(View.GONE, binding.becomePROBtn.visibility)
        assertEquals(View.GONE, binding.adView.visibility)
        // Even with 0 credits, a PRO member's tap on add goes straight to the editor.
        binding.addFab.performClick()
        assertEquals("Add a New Template", shadowOf(latestDialog()).title.toString())
    }

    @Test
    fun settingsButtonOpensSettingsAndTheBannerGetsAnAdRequest() {
        val activity = launch()
        // By the end of launch, the banner has been given an ad request.
        assertNotNull(activity.binding.adView.request)
        activity.binding.settingsBtn.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
