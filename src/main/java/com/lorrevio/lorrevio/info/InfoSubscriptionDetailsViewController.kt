/*
 * Shows the user's subscription status on a white info screen and offers ways to manage, buy or
 * refresh it. onCreateView inflates the layout, binds the text views, then calls updateUI, which
 * reads the activity's current purchase and subscription details and picks one show method per
 * state. Each show method rewrites the shared text views, their visibility and the manage click
 * handler, so the most recent call decides what is on screen. refreshInfo revalidates the purchase
 * and calls updateUI again from the validation's second callback.
 */
package com.lorrevio.lorrevio.info

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.SubscribeViewController

class InfoSubscriptionDetailsViewController(context: Context) :
    RelativeLayoutViewController(context) {
    
    /**
     * The cast throws ClassCastException if the context is not a MainActivity; every status lookup
     * and screen change below goes through it.
     */
    private val mainActivity: MainActivity = context as MainActivity
    
    private lateinit var layoutInflater: LayoutInflater
        private lateinit var titleText: TextView
        private lateinit var typeText: TextView
        private lateinit var termText: TextView
        private lateinit var renewText: TextView
        private lateinit var manageText: TextView
        private lateinit var refreshText: TextView
        private lateinit var appInfoText: TextView
    
    override fun onCreateView(inflater: LayoutInflater) {
            this.layoutInflater = inflater
        
            val layout = inflater.inflate(R.layout.info_view_subscription_details, null)
        
            // disable sound effects from this view
            layout.soundEffectsEnabled = false
        
        layout.setBackgroundColor(Color.WHITE)
        
            // Outlets must be bound before updateUI, which writes to the lateinit text views and
            // would otherwise throw UninitializedPropertyAccessException.
            setOutlets(layout)
            updateUI()
            setView(layout)
    }
    
    private fun setOutlets(layout: View) {
            titleText  = layout.findViewById(R.id.info_sub_details_title)
            typeText   = layout.findViewById(R.id.info_sub_details_type)
            termText   = layout.findViewById(R.id.info_sub_details_term)
            renewText  = layout.findViewById(R.id.info_sub_details_renew)
            manageText = layout.findViewById(R.id.info_sub_details_manage)
            refreshText = layout.findViewById(R.id.info_sub_details_refresh)
            appInfoText = layout.findViewById(R.id.info_sub_details_appinfo)
    }
    
    
    override fun onViewLaidOut() {
            // The version line is a fixed literal, filled here rather than in onCreateView.
            appInfoText.text = "App version: " + "1.1.4"
    }
    
    /**
     * Runs from onCreateView, after a refresh and from the subscribe screen's callback; each run
     * rereads the activity's state.
     */
    private fun updateUI() {
            // get current subscription state
            val currentPurchase = mainActivity.getCurrentPurchase(false)
        
            // A null purchase shows the no-subscription view without reading the subscription
            // details at all.
            if (currentPurchase == null) {
                showNoSubscription()
            } else {
                val subDetails = mainActivity.currentSubscriptionDetails
                val state = subDetails.state
                // 1 active, 3 paused, 4 on hold, 5 state unknown; everything else counts as no subscription
                when (state) {
                    0 -> showNoSubscription()
                    1 -> showActiveSubscription()
                    2 -> showNoSubscription()
                    3 -> showPausedSubscription()
                    4 -> showOnHoldSubscription()
                    5 -> showUnknownState()
                    else -> {
                        // States 0 and 2 also end in the no-subscription view, but only values
                        // outside 0 to 5, such as 7, log this message first.
                        Log.d("updateUI", "could not get subscription state")
                        showNoSubscription()
                    }
                }
            }
        
            // setOnClickListener replaces any refresh listener left by an earlier updateUI call,
            // so repeated runs never stack handlers.
            refreshText.soundEffectsEnabled = false
            refreshText.setOnClickListener{ refreshInfo() }
    }
    
    fun refreshInfo() {
                // Passes true where updateUI passes false; with a null purchase the method returns
                // without showing a dialog or validating.
                val currentPurchase = mainActivity.getCurrentPurchase(true)
                if (currentPurchase != null) {
                    // show a progress dialog
                    val dialog = ProgressDialog.show(mainActivity,
                        "",
                        "Refreshing subscription status",
                        true,
                        false)
                    // The dialog is indeterminate and not cancelable by the user, so it stays
                    // until the second callback cancels it. The first callback hands the returned
                    // data to the activity; the second then redraws this screen from the
                    // activity's current details.
                    Billing.validatePurchase(currentPurchase, {
                        mainActivity.processValidatePurchaseReturnData(it)
                    }, {
                        dialog.cancel()
                        updateUI()
                    })
                }
    }
    
    /**
     * Hides the term and renew lines but keeps manage as a link to the Google Play subscriptions
     * page.
     */
    private fun showUnknownState() {
            typeText.text = "Your subscription state could not be determined"
        
            termText.visibility = View.GONE
            renewText.visibility = View.GONE
    
            manageText.text = "Manage your subscription"
            manageText.soundEffectsEnabled = false
            manageText.setOnClickListener {
                // If no app can handle the view intent, the tap only writes a debug log and
                // nothing opens.
                try {
                    val uri = "https://play.google.com/store/account/subscriptions?sku=com.lorrevio.sub.prmonthly&package=com.lorrevio.lorrevio"
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(uri)
                    mainActivity.startActivity(i)
                } catch (anfe: ActivityNotFoundException) {
                    Log.d("exception", anfe.toString())
                }
            }
        
    }
    
    
    /**
     * Reached for a null purchase, for states 0 and 2, and for any unlisted state.
     */
    private fun showNoSubscription() {
            typeText.text = "You currently have no active subscriptions"
        
            termText.visibility = View.GONE
            renewText.visibility = View.GONE
        
            manageText.text = "View Subscription Options"
            manageText.soundEffectsEnabled = false
            manageText.setOnClickListener {
                // Each tap builds a fresh SubscribeViewController whose callback reruns updateUI,
                // so this screen is redrawn when that callback fires.
                val controller = SubscribeViewController(mainActivity) {
                    updateUI()
                }
                controller.createView(mainActivity.layoutInflater)
                mainActivity.showSubscribeViewController(controller)
            }
        
    }
    
    private fun showActiveSubscription() {
            // Term and renew are made visible again because the no-subscription and unknown views
            // hide them.
            termText.visibility = View.VISIBLE
            renewText.visibility = View.VISIBLE
        
            // type
        typeText.text = "Subscription Type: Complete Collection"
        
        // term
        val result = "Renewal Period: Monthly"
            termText.text = result
        
            // renew message
            val currentSubDetails = mainActivity.currentSubscriptionDetails
        
        // expire date
        val expireDate = currentSubDetails.expireDate
      
        manageText.text = "Manage your subscription"
        
            // cancellationPending is checked before pausePending, so if both are true the
            // cancelled message wins. expireDate is joined by string concatenation, so its text is
            // whatever its toString gives.
            if (currentSubDetails.cancellationPending) {
                // subscription will be cancelled
                var message = "Your subscription has been cancelled and will expire on "
                    message += expireDate
                renewText.text = message
    
                // Replaces the default manage label only in the cancelled case.
                manageText.text = "Manage/Restore your subscription"
            }
            else if (currentSubDetails.pausePending) {
                var message = "Your subscription is scheduled to be paused on "
                    message += expireDate
                renewText.text = message
            }
            else {
                var message = "Your subscription will renew automatically on "
                    message += expireDate
                renewText.text = message
            }
        
            manageText.setOnClickListener {
                try {
                    val uri = "https://play.google.com/store/account/subscriptions?sku=com.lorrevio.sub.prmonthly&package=com.lorrevio.lorrevio"
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(uri)
                    mainActivity.startActivity(i)
                } catch (anfe: ActivityNotFoundException) {
                    Log.d("exception", anfe.toString())
                }
            }
    }
    
    /**
     * Same type and term lines as the active view, but the renew line reports the resume date
     * instead.
     */
    private fun showPausedSubscription() {
            termText.visibility = View.VISIBLE
            renewText.visibility = View.VISIBLE
        
            // type
        typeText.text = "Subscription Type: Complete Collection"
        
        // term
        val result = "Renewal Period: Monthly"
            termText.text = result
        
            val currentSubDetails = mainActivity.currentSubscriptionDetails
        
        // resume date
        val resumeDate = currentSubDetails.autoResumeDate
        // autoResumeDate supplies the date here, not expireDate.
        renewText.text = "Your subscription is paused and will resume automatically on " + resumeDate
    
        manageText.text = "Manage your subscription"
        manageText.setOnClickListener {
            try {
                val uri = "https://play.google.com/store/account/subscriptions?sku=com.lorrevio.sub.prmonthly&package=com.lorrevio.lorrevio"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(uri)
                mainActivity.startActivity(i)
            } catch (anfe: ActivityNotFoundException) {
                Log.d("exception", anfe.toString())
            }
        }
    }
    
    /**
     * Sets a fixed account-hold message and hides manage without giving it a click listener.
     */
    private fun showOnHoldSubscription() {
            termText.visibility = View.VISIBLE
            renewText.visibility = View.VISIBLE
        
            // type
        typeText.text = "Subscription Type: Complete Collection"
        
        // term
        val result = "Renewal Period: Monthly"
            termText.text = result
        
        val message = "An attempt to resume the subscription wasn't successful, and the subscription is currently in account hold. Contact Google to fix any billing issues."
        renewText.text = message
    
        manageText.visibility = View.GONE
    }
    
}
