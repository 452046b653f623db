/*
 * Builds the subscription dialog's view and connects its buttons to the hosting MainActivity.
 * Callers run createView first: it inflates the layout, then onViewCreated fills the title, terms
 * and price text from the activity's prmonthlySKUDetails and sets the click handlers. Cancelling,
 * subscribing and a missing localized price each end by asking the activity to remove this
 * controller. The frontmost hooks and onCancel do nothing, and onOK returns true.
 */
package com.lorrevio.lorrevio.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.main.MainActivity

class SubscribeViewController(
    val context: Context,
    val okCallback: () -> Unit) {

    /**
     * Inflated layout, null until onCreateView or setView stores one.
     */
    private var view_: View? = null

    fun setView(value: View) {
        this.view_ = value
    }

    private lateinit var titleText: TextView
    private lateinit var subscribeButton: TextView
    private lateinit var cancelButton: Button
    private lateinit var termsAndConditions: TextView

    /**
     * The cast runs at construction, so a context that is not a MainActivity throws here.
     */
    val mainActivity: MainActivity = (context as MainActivity?)!!

    fun createView(inflater: LayoutInflater) {
        this.onCreateView(inflater)
        this.onViewCreated()
    }

    fun view(): View {
        // Before a view exists, callers get a fresh empty View, so this never returns null.
        return this.view_ ?: View(context)
    }

    fun onCreateView(inflater: LayoutInflater) {
        val view = inflater.inflate(R.layout.subscribe_dialog_view, null)
        setView(view)
    }

    fun onViewCreated() {
        // With no view, nothing is wired and the lateinit fields stay unset.
        if (view_ == null) return

        // The listener removes itself on the first layout pass, so onViewLaidOut runs once per
        // view.
        view_?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view_!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onViewLaidOut()
            }
        })

        titleText = view_!!.findViewById<TextView>(R.id.subscribe_dialog_title)!!
        // Title and terms both depend on the free-trial period, and null SKU details pass null
        // through.
        titleText.text = Billing.subscribeTitleText(mainActivity.prmonthlySKUDetails?.freeTrialPeriod)

        termsAndConditions = view_!!.findViewById<TextView>(R.id.subscribe_terms_conditions)!!
        termsAndConditions.text = Billing.subscribeTermsText(mainActivity.prmonthlySKUDetails?.freeTrialPeriod)

        cancelButton = view_!!.findViewById<Button>(R.id.cancel_button)!!
        cancelButton.isSoundEffectsEnabled = false
        cancelButton.setOnClickListener {
            onCancel()
            // onCancel runs before the activity removes this controller.
            mainActivity.removeSubscribeViewController(this)
        }

        val priceString = mainActivity.prmonthlySKUDetails?.price
        val priceForDialog: String? = Billing.localizePriceForPRMonthly(priceString)

        // Without a localized price, the dialog closes with an alert showing the activity's SKU
        // result code, and the subscribe button is never wired.
        if (priceForDialog == null) {
            mainActivity.alert("Error (${mainActivity.skuDetailsResultCode})", "Could not get localized price from Play Store. Try again later")
            mainActivity.removeSubscribeViewController(this);
            return
        }

        subscribeButton = view_!!.findViewById<TextView>(R.id.prmonthly_button)!!
        subscribeButton.isSoundEffectsEnabled = false
        subscribeButton.text = priceForDialog
        subscribeButton.setOnClickListener {
            // onOK returns true, so each tap starts the purchase and then closes the dialog.
            if (onOK()) {
                mainActivity.purchaseSubscription("com.lorrevio.sub.prmonthly")
                mainActivity.removeSubscribeViewController(this);
            }
        }
    }

    fun onViewLaidOut() {}

    fun willBecomeFrontmost() {}

    fun didBecomeFrontmost() {

    }

    fun willResignFrontmost() {

    }

    fun didResignFrontmost() {

    }

    fun onOK(): Boolean {
        return true
    }

    fun onCancel() {
    }

}
