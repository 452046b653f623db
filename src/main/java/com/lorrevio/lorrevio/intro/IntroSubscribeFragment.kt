/*
 * Subscription offer page. It fills the title, terms and price from the offer IntroActivity
 * loaded; Cancel returns to the last intro page and the price button starts the purchase. The
 * contents are computed once when the view is created, so an offer that arrives later is not shown
 * until the page is created again.
 */
package com.lorrevio.lorrevio.intro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.utils.Billing

class IntroSubscribeFragment : IntroFragment() {
    private var subscribeButton: TextView? = null
    private lateinit var cancelButton: Button
    private lateinit var titleText: TextView
    private lateinit var termsAndConditions: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Index 3 is Intro4Fragment's position, so any navigation callback from this page resolves
        // neighbours as if from the fourth page.
        index = 3
        val view = inflater.inflate(R.layout.subscribe_dialog_view, container, false)
        // Switches the status bar to black; IntroActivity sets it to white only in its onCreate.
        introActivity.window.statusBarColor = Color.BLACK
        titleText = view.findViewById(R.id.subscribe_dialog_title)
        // Null until the offer has loaded, and the Billing text helpers then receive null.
        val freeTrialDuration = introActivity.prmonthlySKUDetails?.freeTrialPeriod
        titleText.text = Billing.subscribeTitleText(freeTrialDuration)
        termsAndConditions = view.findViewById(R.id.subscribe_terms_conditions)
        termsAndConditions.text = Billing.subscribeTermsText(freeTrialDuration)
        cancelButton = view.findViewById(R.id.cancel_button)
        cancelButton.setOnClickListener {
            introActivity.removeSubscribeFragment()
        }

        val sub = view.findViewById<TextView>(R.id.prmonthly_button)
        val price = introActivity.prmonthlySKUDetails?.price
        val localizedPrice = Billing.localizePriceForPRMonthly(price)
        // A null localized price shows an error and swaps back to the last intro page at once,
        // while view creation still finishes and returns this view.
        if ( localizedPrice != null ) {
            sub.text = localizedPrice
        } else {
            introActivity.alert("Error", "Could not get localized price from Play Store. Try again later")
            introActivity.removeSubscribeFragment()
        }
        // The click handler is attached even on the error path.
        sub.setOnClickListener {
            introActivity.purchaseSubscription()
        }
        return view
    }

    override fun onViewLaidOut() {
    }
}
