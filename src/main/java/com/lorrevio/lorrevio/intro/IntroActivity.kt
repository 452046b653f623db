/*
 * Runs the first-launch intro, moving through five pages in one container, and meanwhile connects
 * to Google Play Billing to load the monthly subscription offer and any owned subscription. Pages
 * report navigation through IntroFragment.Callbacks, and onNext and onPrev use each page's index,
 * assigned in onCreate, to pick the neighbouring page. The billing connection fills
 * prmonthlySKUDetails asynchronously, the subscribe page reads it, and purchaseSubscription starts
 * the purchase. The result comes back in onPurchasesUpdated, which acknowledges it, records it
 * through IntroViewModel, marks the intro as shown and switches to MainActivity. When Settings
 * says the intro was already shown, onCreate goes straight to MainActivity and billing is never
 * set up.
 */
package com.lorrevio.lorrevio.intro

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import android.graphics.Color
import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.AppDisplay
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.utils.billing.StoreProducts
import com.lorrevio.lorrevio.utils.billing.SubscriptionDetails
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean

@AndroidEntryPoint
class IntroActivity : Hilt_IntroActivity(), IntroFragment.Callbacks,
        PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    /**
     * Assigned only in setupBilling, which runs only when the intro has not been shown yet. Every
     * billing call here reads it, so calling one before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    private val introViewModel: IntroViewModel by viewModels()
    /**
     * The page order is fixed. onCreate writes each page's list position into its index; for
     * example, Intro3Fragment gets 2, so its onNext shows fragments[3].
     */
    val fragments: List<IntroFragment> = listOf(
            Intro1Fragment(),
            Intro2Fragment(),
            Intro3Fragment(),
            Intro4Fragment(),
            Intro5Fragment()
    )

    /**
     * Stays null until the Play query answers with the monthly product. Until then
     * purchaseSubscription does nothing, and the subscribe page gets a null price and trial
     * period.
     */
    var prmonthlySKUDetails: SkuDetails? = null
    /**
     * Set to false when a query starts and to true once the monthly product is found in the
     * answer.
     */
    var skuDetailsReady: AtomicBoolean = AtomicBoolean()
    /**
     * Replaced by queryPurchases when validation of an owned monthly subscription reports a state
     * other than 2.
     */
    var subscriptionDetails = SubscriptionDetails()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any page is attached, so every callback sees a correct index.
        for (i in fragments.indices) {
            fragments[i].index = i
        }

        // Finishing here keeps the intro out of the back stack, and billing is not set up on this
        // path.
        if (Settings.getIntroShown(this)) {
            startActivity(MainActivity.newIntent(this))
            finish()
        } else {
            setContentView(R.layout.intro_container)
            AppDisplay.setParameters(this)

            window.statusBarColor = Color.WHITE
            // After recreation the FragmentManager restores the current page into the container,
            // so the null check stops a second page being added.
            if (supportFragmentManager.findFragmentById(R.id.intro_container) == null) {
                // This is a fresh instance rather than fragments[0], but its index keeps the
                // default 0, which still matches the first position.
                val fragment: Fragment = Intro1Fragment()
                supportFragmentManager
                        .beginTransaction()
                        .add(R.id.intro_container, fragment)
                        .commit()
            }

            // The connection and queries are asynchronous, so the first page is visible before any
            // offer data arrives.
            setupBillingData()
        }
    }

    /**
     * On the last page nothing happens: index 4 gives 5, which is not below 5. Each step adds a
     * back-stack entry, but onBackPressed ignores the back key, so these entries are never popped
     * by it.
     */
    override fun onNext(curFragment: IntroFragment) {
        val idx = curFragment.index + 1
        if (idx < fragments.size) {
            val fragment = fragments[idx]
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.intro_container, fragment)
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * On the first page idx becomes -1 and the call is ignored.
     */
    override fun onPrev(curFragment: IntroFragment) {
        val idx = curFragment.index - 1
        if (idx >= 0) {
            val fragment = fragments[idx]
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.intro_container, fragment)
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * Saving the flag first makes the next launch take the shortcut in onCreate.
     */
    override fun onContinue(fragment: IntroFragment) {
        Settings.setIntroShown(this, true)
        startActivity(MainActivity.newIntent(this))
        finish()
    }

    /**
     * A new subscribe page is created on every call, so it reads the current offer each time.
     */
    fun showSubscribeFragment() {
        val subFragment = IntroSubscribeFragment()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.intro_container, subFragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * Goes back to the last intro page (fragments[4]) by a replace rather than a pop, which pushes
     * another back-stack entry.
     */
    fun removeSubscribeFragment() {
        val fragment = fragments[fragments.size - 1]
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.intro_container, fragment)
                .addToBackStack(null)
                .commit()
    }

    override fun onBackPressed() {
        // don't allow back
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    fun alert(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setNeutralButton("OK", null)
        val alertDialog = builder.create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.show()
    }

    /**
     * Play Billing calls this, registered through setListener, after launchBillingFlow. Results
     * other than OK, including a user cancelling, and null lists are ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    /**
     * Only PURCHASED purchases are handled; pending ones, allowed by enablePendingPurchases, fall
     * through untouched. The acknowledgement is asynchronous and is not awaited before leaving. If
     * several purchased items arrive, each one repeats the switch to MainActivity.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
            }

            // The first product id is mapped through StoreProducts.toProduct; first() throws
            // NoSuchElementException if the product list is empty.
            introViewModel.updateSubscription(StoreProducts.toProduct(purchase.products.first()), purchase.purchaseTime)
            Settings.setIntroShown(this, true)
            startActivity(MainActivity.newIntent(this))
            finish()
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }

    /**
     * This activity becomes the purchase listener. Both queries run only when setup returns OK;
     * any other result leaves the offer null and subscriptionDetails at its default.
     */
    private fun setupBilling() {
        val builder = BillingClient.newBuilder(this)
        builder.setListener(this)
        builder.enablePendingPurchases()
        billingClient = builder.build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Asks for one subscription id. Only an entry with that id stores its details and raises the
     * ready flag, so an error or empty answer leaves the flag false.
     */
    private fun querySkuDetails() {
        val skuList = ArrayList<String>()
        skuList.add("com.lorrevio.sub.prmonthly")

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        skuDetailsReady.set(false)
        billingClient.querySkuDetailsAsync(params.build(),
            SkuDetailsResponseListener { result, skuDetailsList ->
                // Process the result.
                if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (skuDetails in skuDetailsList) {
                        when (skuDetails.sku) {
                            "com.lorrevio.sub.prmonthly" -> {
                                prmonthlySKUDetails = skuDetails
                                skuDetailsReady.set(true)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Each owned subscription that contains the monthly id is checked through
     * Billing.validatePurchase. The query's result code is not examined.
     */
    fun queryPurchases() {
        // Asynchronous lookup of the owned subscriptions; an empty list means nothing to check.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()) { _, purchasesList ->
        purchasesList.let {
            for (purchase in it) {
                when {
                    "com.lorrevio.sub.prmonthly" in purchase.products -> {
                        // Validation answers through the callback, so subscriptionDetails changes
                        // whenever that answer arrives, independently of page navigation.
                        Billing.validatePurchase(purchase, { data ->
                            // state 2: subscription expired
                            if ( data.subscriptionState != 2 ) {
                                subscriptionDetails =
                                    SubscriptionDetails.fromPurchaseReturnData(data)
                            }
                        })
                    }
                }
            }
        }
        }
    }

    private fun setupBillingData() {
        setupBilling()
    }

    /**
     * The purchase outcome is not returned here; it arrives later in onPurchasesUpdated.
     */
    fun purchaseSubscription() {
        prmonthlySKUDetails?.let {
            val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(it)
                    .build()
            billingClient.launchBillingFlow(this, flowParams)
        }
    }
}
