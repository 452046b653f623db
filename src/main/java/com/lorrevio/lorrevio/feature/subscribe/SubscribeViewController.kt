/*
 * Builds the subscription dialog shown inside MainActivity and routes its buttons. It fills the
 * dialog's text from Billing helpers and a localized monthly price. createView must run first:
 * onCreateView stores the inflated view, then onViewCreated binds the child views and calls
 * setSubscriptionContent, which writes to them. A subscribe tap either starts a RevenueCat
 * purchase or opens login. Cancelling, or failing to localize the price, asks the activity to
 * remove this controller.
 */
package com.lorrevio.lorrevio.feature.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.billing.RevenueCatManager
import com.lorrevio.lorrevio.core.data.hasProfile
import com.lorrevio.lorrevio.core.data.isAuthorized
import com.lorrevio.lorrevio.login.LoginActivity
import com.lorrevio.lorrevio.login.LoginArgs
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.revenuecat.purchases.Package
import timber.log.Timber

/**
 * The context must be a MainActivity, because the cast below throws a ClassCastException during
 * construction otherwise.
 */
class SubscribeViewController(
  val context: Context,
  val okCallback: () -> Unit
) {
  val mainActivity: MainActivity = context as MainActivity

  init {
    Timber.tag("CurrentScreen").d("SubscribeViewController")
  }

  private var view_: View? = null

  /**
   * Callers always get a non-null View, but before onCreateView has run it is a new empty View
   * rather than the dialog.
   */
  fun view(): View {
    return if (view_ != null) view_!! else View(context)
  }

  fun setView(view: View) {
    view_ = view
  }

  fun createView(inflater: LayoutInflater) {
    onCreateView(inflater)
    onViewCreated()
  }

  /**
   * These lateinit fields are assigned in onViewCreated, and reading one earlier throws.
   * subscribeButton is assigned only when price localization succeeds.
   */
  private lateinit var titleText: TextView
  private lateinit var termsAndConditions: TextView
  private lateinit var subscriptionTitle: TextView
  private lateinit var subscriptionDescription: TextView
  private lateinit var subscribeButton: TextView
  private lateinit var cancelButton: Button

  fun onCreateView(inflater: LayoutInflater) {
    val view = inflater.inflate(R.layout.subscribe_dialog_view, null)
    setView(view)
  }

  fun onViewCreated() {
    if (view_ != null) {
      val view = view_!!
      // The listener removes itself on the first global layout pass, so onViewLaidOut runs once
      // per view.
      view.viewTreeObserver.addOnGlobalLayoutListener(object :
          ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          view_!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
          onViewLaidOut()
        }
      })

      titleText = view.findViewById(R.id.subscribe_dialog_title)
      termsAndConditions = view.findViewById(R.id.subscribe_terms_conditions)
      subscriptionTitle = view.findViewById(R.id.prmonthly_title)
      subscriptionDescription = view.findViewById(R.id.prmonthly_description)

      cancelButton = view.findViewById(R.id.cancel_button)
      cancelButton.setSoundEffectsEnabled(false)
      cancelButton.setOnClickListener {
        onCancel()
      }

      // This call must come after the findViewById assignments above, because it writes text into
      // those fields.
      setSubscriptionContent()

      mainActivity.checkSubscriptionPopup()
    }
  }

  private fun setSubscriptionContent() {
    mainActivity.prmonthlySKUDetails?.let { Timber.tag("BillingDebug").d("SubscribeViewController $it") }

    titleText.text = Billing.subscribeTitleText("Txt {Free Trial Period}")
    termsAndConditions.text = Billing.subscribeTermsText("Txt {Free Trial Period}")
    subscriptionTitle.text = context.getString(R.string.complete_collection_unlimited)
    subscriptionDescription.text = context.getString(R.string.unlimited_access_to_every_title)

    // Price of the monthly SKU details, with a fallback
    val localizedPrice = mainActivity.prmonthlySKUDetails?.price
        ?: "$9.99"
    Timber.tag("Billing").d("LocalizedPrice PrMonthlySkuDetails $localizedPrice")

    // While no SKU details are loaded, the fixed fallback string is passed here instead.
    val newSubscriptionText = Billing.localizePriceForPRMonthly(localizedPrice)
    // A null result means no button text could be built. The user sees an alert carrying the
    // activity's last SKU result code, the dialog is removed, and subscribeButton stays
    // unassigned.
    if (newSubscriptionText == null) {
      val title = "Error ("+mainActivity.skuDetailsResultCode+")"
      val msg = context.getString(R.string.store_localized_price_error)
      mainActivity.alert(title, msg)
      mainActivity.removeSubscribeViewController(this)
    } else {
      subscribeButton = view_!!.findViewById(R.id.prmonthly_button)
      subscribeButton.setSoundEffectsEnabled(false)
      subscribeButton.text = newSubscriptionText
      subscribeButton.setOnClickListener {
        // A song waiting to stream (Billing.streamSong) is bought through Play, as the older
        // dialog did, whenever the Play product details are loaded.
        val expectedSKU = mainActivity.expectedPurchaseSKU
        if (expectedSKU != null && mainActivity.prmonthlySKUDetails != null) {
          mainActivity.purchaseSubscription(expectedSKU)
          mainActivity.removeSubscribeViewController(this)
          return@setOnClickListener
        }
        val rc = mainActivity.rcPackage
        val hasProfile = mainActivity.userData.hasProfile
        val isAuthorized = mainActivity.userData.isAuthorized()
        val userId = mainActivity.userData.userId
        Timber.tag("SubscribeButton").d("Rc package -> $rc")
        Timber.tag("SubscribeButton").d("Has profile -> $hasProfile")
        Timber.tag("SubscribeButton").d("UserId -> $userId")
        Timber.tag("SubscribeButton").d("Is authorized -> $isAuthorized")
        // Without a RevenueCat package there is nothing to buy, so the tap ends after the alert
        // and neither a purchase nor a login starts.
        if (rc == null) {
          val title = mainActivity.getString(R.string.error)
          val msg = mainActivity.getString(R.string.cannot_get_product)
          mainActivity.alert(title, msg)
          return@setOnClickListener
        }
        if (hasProfile) {
          revenueCatPurchase(rc)
        } else if (hasProfile.not()) {
          // Login goes through the activity's launcher, so the result returns to MainActivity
          // rather than to this controller.
          mainActivity.launcher.launch(
            LoginActivity.newInstance(
              mainActivity,
              LoginArgs(isAuthorized, true, "sign_in_route")
            )
          )
        }
      }
    }
  }

  /**
   * The success and error callbacks both call userAccess, so access state is refreshed whatever
   * the purchase outcome. The error itself is not shown to the user here.
   */
  private fun revenueCatPurchase(rc: Package) {
    RevenueCatManager.purchase(mainActivity, rc,
      { purchasesError, b ->
        mainActivity.userAccess()
      },
      { _, _ ->
        mainActivity.userAccess()
      })
  }

  fun onCancel() {
    mainActivity.removeSubscribeViewController(this)
  }

  fun onViewLaidOut() {
  }

  fun willBecomeFrontmost() {
  }

}
