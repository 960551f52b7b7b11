/*
 * Runs the main screen of a keyboard app that keeps a user-edited list of text templates and
 * limits adding new ones by credits or a PRO subscription. The templates live in templateSource.
 * saveTextArray stores them as one string in SharedPreferences, and a drag, drop and swipe list
 * shows them; its listeners and dialogs change the list, save it and update the adapter. onCreate
 * loads the saved templates, builds the billing client and wires every button. onResume then
 * refreshes visibility, the visit count and the time-based credit loss, and runs the subscription
 * check at most once a minute. Adding a template spends a credit and rewarded ads earn one; each
 * change stores both the count and a timestamp that the next decay is measured from.
 */
package com.renrivan.pastekeyboard

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnListScrollListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.renrivan.pastekeyboard.databinding.ActivityMainBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    lateinit var alertDialogBuilder: AlertDialog.Builder
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mAdView : AdView
    /**
     * Visit counter, read from and written back to preferences in onResume; it limits the
     * select-keyboard prompt to the first five visits.
     */
    private var numberOfVisitted = 0
    private var TAG = "MainActivity"
    private var rewardedAd: RewardedAd? = null
    /**
     * Holds the current credit count; onResume reloads it with 3 as the value for a first run.
     */
    private var numberOfCredits = 0
    /**
     * Cached from isPROMemberKey in onCreate and onResume; updateIAP writes only the preference,
     * so a changed subscription shows here on the next onResume.
     */
    var isPROMember = false
    private var billingClient: BillingClient? = null

    var templateSource = mutableListOf("Love you \u2764\ufe0f\ufe0f", "\u2049\ufe0fI MISS THE RAGE\u2049\ufe0f", "example@mail.example")
    lateinit var templateAdapter: TemplateRecyclerAdapter

    private val onItemSwipeListener = object : OnItemSwipeListener<String> {
        // Asks for confirmation before deleting. Yes removes the entry from templateSource, saves,
        // then removes it from the adapter; No calls notifyDataSetChanged so the swiped row is
        // drawn again.
        override fun onItemSwiped(position: Int, direction: OnItemSwipeListener.SwipeDirection, item: String): Boolean {
            // Handle action of item swiped
            val builder = AlertDialog.Builder(this@MainActivity)

            builder.setTitle("Are you sure to remove this item?")

            builder.setPositiveButton("Yes"){dialogInterface, i
                ->
                templateSource.removeAt(position)
                saveTextArray()
                templateAdapter.removeItem(position)
            }

            builder.setNegativeButton("No"){dialogInterface, i->
                templateAdapter.notifyDataSetChanged()
            }

            val alertDialog: AlertDialog = builder.create()
            // Set other dialog properties
            alertDialog.setCanceledOnTouchOutside(false)

            alertDialog.show()

            return true // Return false if don't want the item to be removed from the list as result of the swipe
        }
    }

    // Create a listener definition for when an item is "dragged" until another position
    private val onItemDragListener = object : OnItemDragListener<String> {
        override fun onItemDragged(previousPosition: Int, newPosition: Int, item: String) {
            // Nothing to do while the item is being dragged
        }

        // Mirrors the drop in templateSource so the saved order matches the screen: with [A, B,
        // C], moving 0 to 2 removes A to give [B, C], then inserts at 2 to give [B, C, A].
        override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: String) {
            // Handle action of item dropped user his new position in the list
            templateSource.removeAt(initialPosition)
            templateSource.add(finalPosition,item)
            saveTextArray()
        }
    }

    // Create a listener definition for when the user scrolls the list
    private val onListScrollListener = object : OnListScrollListener {
        override fun onListScrollStateChanged(scrollState: OnListScrollListener.ScrollState) {
            // Scroll state changes are ignored
        }

        override fun onListScrolled(scrollDirection: OnListScrollListener.ScrollDirection, distance: Int) {
            // Scrolling is ignored
        }
    }

    /**
     * Runs on each return to the screen, so state changed in settings, purchase or keyboard setup
     * screens is picked up here.
     */
    override fun onResume() {
        super.onResume()
        isPROMember = sharedPreferences.getBoolean("isPROMemberKey", false)
        numberOfVisitted = sharedPreferences.getInt("numberOfVisitted", 0)
        numberOfVisitted ++
        sharedPreferences.edit().putInt("numberOfVisitted", numberOfVisitted).apply()
        numberOfCredits = sharedPreferences.getInt("numberOfCreditsKey", 3)

        // The first block shows either the setup controls or the template controls; the PRO block
        // further down can then hide the credit and ad controls again.
        val keyboardEnabled = checkCustomKeyboardEnabled()
        if(keyboardEnabled){
            Log.d("Keyboard Check", "Keyboard Enabled")
            binding.setupKeyboard.visibility = GONE
            binding.setupFKLabel.visibility = GONE
            binding.logoImageView.visibility = GONE
            binding.addFab.visibility = VISIBLE
            binding.settingsBtn.visibility = VISIBLE
            binding.yourCreditsTv.visibility = VISIBLE
            binding.watchAdForCreditsBtn.visibility = VISIBLE
            binding.becomePROBtn.visibility = VISIBLE
            binding.adView.visibility = VISIBLE
        }else{
            Log.d("Keyboard Check", "Keyboard not Enabled")
            binding.setupKeyboard.visibility = VISIBLE
            binding.setupFKLabel.visibility = VISIBLE
            binding.logoImageView.visibility = VISIBLE
            binding.addFab.visibility = INVISIBLE
            binding.settingsBtn.visibility = INVISIBLE
            binding.yourCreditsTv.visibility = INVISIBLE
            binding.watchAdForCreditsBtn.visibility = INVISIBLE
            binding.becomePROBtn.visibility = INVISIBLE
            binding.adView.visibility = INVISIBLE
        }

        // Rewarded ads are preloaded only for non-PRO users, so showRewardedAds finds a ready ad
        // where possible.
        if(!isPROMember){
            loadRewardedAds()
        }


        val currentTimeSettingCredits = System.currentTimeMillis().toInt()
        // If no timestamp is stored yet, the default is the current time, the difference is 0 and
        // no credits are deducted.
        val timeBetween2TimeSettingCredits = currentTimeSettingCredits - sharedPreferences.getInt("lastTimeSettingCreditsKey", currentTimeSettingCredits)

        //Reduce credits
        if(timeBetween2TimeSettingCredits > 60 * 1000){
            // Whole minutes only: 150000 ms elapsed gives 150000 / 60000 = 2, so 3 credits become
            // 1, clamped at 0.
            val minutesBetween2TimesSettingCredits = timeBetween2TimeSettingCredits / (60 * 1000)
            numberOfCredits -= minutesBetween2TimesSettingCredits
            if(numberOfCredits < 0 ){ numberOfCredits = 0}

            sharedPreferences.edit().putInt("numberOfCreditsKey", numberOfCredits).apply()
            // The timestamp is reset only when a deduction happened, so partial minutes keep
            // counting until the gap exceeds one minute.
            sharedPreferences.edit().putInt("lastTimeSettingCreditsKey", System.currentTimeMillis().toInt()).apply()
        }

        binding.yourCreditsTv.setText("Your credit: " + numberOfCredits)


        //Check if PRO user
        val currentTimeCheckingPRO = System.currentTimeMillis().toInt()
        val lastTimeCheckingPRO = sharedPreferences.getInt("LastTimeCheckingPROKey", currentTimeCheckingPRO)

        // Equality means no check time was stored yet (the default equals now), so the first visit
        // always checks; after that, only every 60000 ms or more.
        if(currentTimeCheckingPRO == lastTimeCheckingPRO || currentTimeCheckingPRO - lastTimeCheckingPRO >= 60 * 1000){
            //Update the last time checking time
            sharedPreferences.edit().putInt("LastTimeCheckingPROKey", currentTimeCheckingPRO).apply()
            updateIAP()
        }


        //Check if user selected keyboard
        if(!sharedPreferences.getBoolean("keyboardSelected", false) && numberOfVisitted <= 5){
            binding.selectKeyboard.visibility = VISIBLE
        }else{
            binding.selectKeyboard.visibility = INVISIBLE
        }

        // For non-PRO users without the keyboard enabled, nothing is changed here, so the controls
        // stay INVISIBLE from the first block.
        if(isPROMember){
            binding.yourCreditsTv.visibility = GONE
            binding.watchAdForCreditsBtn.visibility = GONE
            binding.becomePROBtn.visibility = GONE
            binding.adView.visibility = GONE
        }else{
            if(keyboardEnabled){
                binding.yourCreditsTv.visibility = VISIBLE
                binding.watchAdForCreditsBtn.visibility = VISIBLE
                binding.becomePROBtn.visibility = VISIBLE
                binding.adView.visibility = VISIBLE
            }
        }



    }


    private fun saveTextArray() {
        var builder = StringBuilder()
        for (i in 0 until templateSource.size) {
            builder.append(templateSource[i])
            if (i < templateSource.size - 1) {
                builder.append("\u200b")
            }
        }
        sharedPreferences.edit().putString("textArrayKey", builder.toString()).apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup billing flow
        billingClient = BillingClient.newBuilder(this)
                .setListener { billingResult: BillingResult?, list: List<Purchase?>? -> }
                .enablePendingPurchases()
                .build()



        // Must be assigned before anything reads preferences; onResume runs after onCreate and
        // relies on it.
        sharedPreferences = getSharedPreferences("fk_preference", Context.MODE_PRIVATE)

        isPROMember = sharedPreferences.getBoolean("isPROMemberKey", false)

        val text = sharedPreferences.getString("textArrayKey", "")
        if(text!!.length > 0) {
            val textArray = text.split("\u200b")
            templateSource = mutableListOf<String>()
            for (i in 0 until textArray.size) {
                templateSource.add(textArray[i])
            }
        }else{
            // On a first run, saves the three starting templates so a stored string exists.
            saveTextArray()
        }

        // Enable keyboard
        binding.setupKeyboard.setOnClickListener {v ->
            val intent = Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(intent)
        }

        // Select keyboard
        binding.selectKeyboard.setOnClickListener{v->
            val imeManager = this.applicationContext
                    .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

            imeManager.showInputMethodPicker()

            sharedPreferences.edit().putBoolean("keyboardSelected", true).apply()
        }


        // Init template recycler view
        val textArrayRV : DragDropSwipeRecyclerView = findViewById(R.id.textArrayRV)
        // Built after loading, so the adapter starts from the saved templates. Each later change
        // updates both templateSource and the adapter.
        templateAdapter = TemplateRecyclerAdapter(templateSource)
        val layoutManager = LinearLayoutManager(this)
        textArrayRV.layoutManager = layoutManager
        textArrayRV.adapter = templateAdapter
        textArrayRV.orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
        textArrayRV.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT) // This will disable the right swiping
        textArrayRV.behindSwipedItemIconDrawableId = R.drawable.ic_delete
        // Optionally, we set a default divider (we could also create a custom one)
        textArrayRV.addItemDecoration(DividerItemDecoration(textArrayRV.context, layoutManager.orientation))
        textArrayRV.swipeListener = onItemSwipeListener
        textArrayRV.dragListener = onItemDragListener
        textArrayRV.scrollListener = onListScrollListener



        templateAdapter.setOnItemClick {position ->
            alertDialogBuilder.setNegativeButton("Later") { dialog, which ->
                showEdittingDialog(position)
            }

            // alertDialogBuilder is assigned further down in onCreate; this lambda runs only on a
            // click after onCreate has finished.
            showEdittingDialog(position)
        }





        // Add fab
        val fab: View = findViewById(R.id.add_fab)
        // Adding needs PRO or at least one credit; otherwise a dialog offers an ad, the purchase
        // screen or cancel.
        fab.setOnClickListener { view ->
            if(isPROMember || numberOfCredits > 0){
                showAddingDialog()
            }else{
                val builder = AlertDialog.Builder(this)

                builder.setTitle("\u26a0\ufe0f You ran out of credits")
                builder.setMessage("Credits are reduced every hour. Please become PRO or watch an ad to get more credits to be able to add templates!")

                builder.setPositiveButton("Watch an ad"){dialogInterface, i ->
                    showRewardedAds()
                }

                builder.setNeutralButton("Cancel"){dialogInterface, i ->

                }

                builder.setNegativeButton("Become PRO"){dialogInterface, i ->
                    if(!isPROMember){
                        val intent = Intent(this, PurchaseActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this.startActivity(intent)
                    }
                }


                val alertDialog: AlertDialog = builder.create()
                // Set other dialog properties
                alertDialog.setCanceledOnTouchOutside(false)

                alertDialog.show()
            }
        }


        // Settings Button
        binding.settingsBtn.setOnClickListener(){v->
            this.startActivity(Intent(this, SettingActivity::class.java))
        }


        // Setup AdView
        val adRequest = AdRequest.Builder().build()
        // The banner loads on every launch; onResume only hides it for PRO users or when the
        // keyboard is off.
        binding.adView.loadAd(adRequest)

        alertDialogBuilder = AlertDialog.Builder(this)

        //Setup earning credits ad
        binding.watchAdForCreditsBtn.setOnClickListener{v->
            showRewardedAds()
        }

        //Buy PRO button
        binding.becomePROBtn.setOnClickListener{v->
            if(!isPROMember){
                val intent = Intent(this, PurchaseActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(intent)
            }
        }

        // Show purchase dialog
        if(!sharedPreferences.getBoolean("showingPurchaseDialogKey", false)) {
            sharedPreferences.edit().putBoolean("showingPurchaseDialogKey", true).apply()

            val intent = Intent(this, PurchaseActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(intent)
        }
    }

    /**
     * Grants one credit, either when the user earns the ad reward or, if no ad has loaded yet,
     * right away together with a retry dialog. In both cases the count and the decay timestamp are
     * saved and the label is updated.
     */
    fun showRewardedAds(){
        if (rewardedAd != null) {
            rewardedAd!!.show(this, OnUserEarnedRewardListener() {
                Log.d(TAG, "User earned the reward.")

                numberOfCredits += 1

                sharedPreferences.edit().putInt("numberOfCreditsKey", numberOfCredits).apply()

                sharedPreferences.edit().putInt("lastTimeSettingCreditsKey", System.currentTimeMillis().toInt()).apply()

                binding.yourCreditsTv.setText("Your credit: " + numberOfCredits)

                // A loaded rewarded ad is shown once, so it is cleared and a new one is requested.
                rewardedAd = null

                loadRewardedAds()

            })
        } else {
            // Starts a load so the next tap can find an ad ready.
            loadRewardedAds()

            Log.d(TAG, "The rewarded ad wasn't ready yet.")

            numberOfCredits += 1

            sharedPreferences.edit().putInt("numberOfCreditsKey", numberOfCredits).apply()

            sharedPreferences.edit().putInt("lastTimeSettingCreditsKey", System.currentTimeMillis().toInt()).apply()

            binding.yourCreditsTv.setText("Your credit: " + numberOfCredits)


            val builder = AlertDialog.Builder(this)

            builder.setTitle("The ad is not loaded yet. Please try again!")

            builder.setPositiveButton("OK"){dialogInterface, i ->


            }


            builder.create().show()
        }

    }
    /**
     * Edits the template at pos; an empty entry is ignored. The adapter is refreshed by removing
     * and reinserting the item at the same position.
     */
    private fun showEdittingDialog(pos: Int){
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        builder.setTitle("Edit Template")
        val dialogLayout = inflater.inflate(R.layout.alert_dialog_with_edittext, null)
        val editText = dialogLayout.findViewById<EditText>(R.id.editText)
        editText.setText(templateSource[pos])
        builder.setView(dialogLayout)
        builder.setPositiveButton("Save") { dialog, which ->
            val newText = editText.text.toString()

            if(newText.length > 0) {
                templateSource[pos] = newText
                saveTextArray()
                templateAdapter.removeItem(pos)
                templateAdapter.insertItem(pos, newText)
            }
        }
        builder.setNegativeButton("Cancel") { dialog, which ->

        }
        builder.show()
    }

    /**
     * Appends a non-empty template, then spends one credit, clamped at 0 so PRO users never go
     * negative. The decay timer restarts from now.
     */
    private fun showAddingDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        builder.setTitle("Add a New Template")
        val dialogLayout = inflater.inflate(R.layout.alert_dialog_with_edittext, null)
        val editText = dialogLayout.findViewById<EditText>(R.id.editText)
        builder.setView(dialogLayout)
        builder.setPositiveButton("Save") { dialog, which ->
            val newText = editText.text.toString()

            if(newText.length > 0) {
                templateSource.add(newText)
                saveTextArray()
                templateAdapter.addItem(newText)

                numberOfCredits -= 1
                if(numberOfCredits < 0){numberOfCredits = 0}
                sharedPreferences.edit().putInt("numberOfCreditsKey", numberOfCredits).apply()
                sharedPreferences.edit().putInt("lastTimeSettingCreditsKey", System.currentTimeMillis().toInt()).apply()

                binding.yourCreditsTv.setText("Your credit: " + numberOfCredits)
            }

        }
        builder.show()
    }

    /**
     * Returns true if any enabled input method comes from this app's package; onResume uses this
     * to choose between the setup and template controls.
     */
    fun checkCustomKeyboardEnabled(): Boolean {
        val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val enabledImes = imeManager.enabledInputMethodList
        var enabled = false
        for (ime in enabledImes) {
            if (ime.packageName == packageName) {
                enabled = true
            }
        }
        return enabled
    }

    /**
     * The load runs asynchronously; rewardedAd is set only in the callback, so showRewardedAds may
     * still see null right after this call.
     */
    private fun loadRewardedAds(){
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
                rewardedAd = null
            }

            override fun onAdLoaded(ad: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                rewardedAd = ad
            }
        })
    }


    /**
     * Connects to billing, then queries subscriptions on a new single-thread executor and writes
     * only the isPROMemberKey preference, which onResume reads on the next visit.
     */
    private fun updateIAP() {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d("BILLING_CLIENT", "Connect finished")
                val queryPurchase: ExecutorService = Executors.newSingleThreadExecutor()
                queryPurchase.execute {
                    billingClient!!.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                    ) { billingResult1, purchases ->
                        // Check the user's subscription purchases
                        for (e in purchases)
                        {
                            // Each purchase overwrites the flag, so with several purchases the
                            // last one in the list decides: acknowledged gives true, anything else
                            // gives false.
                            if(e != null && e.isAcknowledged){
                                sharedPreferences.edit().putBoolean("isPROMemberKey", true).apply()
                                //Handle products purchased successfully
                                Log.d("BILLING_CLIENT", "PRO user")
                                for (i in 0 until e.getProducts().size) {
                                    Log.e("BILLING_CLIENT", e.getProducts()[i].toString())
                                }
                            }else{
                                Log.d("BILLING_CLIENT", "Not a PRO user")
                                sharedPreferences.edit().putBoolean("isPROMemberKey", false).apply()
                            }
                        }

                        // An empty result clears PRO status, because the loop above wrote nothing.
                        if(purchases.size == 0){
                            //Not a PRO user
                            Log.d("BILLING_CLIENT", "Actually Not a PRO user")
                            sharedPreferences.edit().putBoolean("isPROMemberKey", false).apply()
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("BILLING_CLIENT", "onBillingServiceDisconnected")
            }
        })
    }
}
