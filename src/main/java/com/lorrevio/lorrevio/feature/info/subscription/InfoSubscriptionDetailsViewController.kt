/*
 * Shows the user's subscription status and lets them act on it. onCreateView inflates the layout,
 * binds the text views through setOutlets, and calls updateUI. updateUI reads the current purchase
 * and subscription details from MainActivity and routes to one show* method based on the numeric
 * state. Each show* method rewrites the type, term, renew and manage texts, toggles their
 * visibility, and installs a manage click handler that either opens the Play Store subscriptions
 * page or pushes a SubscribeViewController. The refresh text calls refreshInfo, which revalidates
 * the purchase through Billing.
 */
package com.lorrevio.lorrevio.feature.info.subscription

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
import com.lorrevio.lorrevio.core.data.isAuthorized
import com.lorrevio.lorrevio.feature.subscribe.SubscribeViewController
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import timber.log.Timber

class InfoSubscriptionDetailsViewController(context: Context) :
    RelativeLayoutViewController(context) {
    /**
     * All view fields are lateinit and only assigned in setOutlets, so reading any of them before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var titleText: TextView
    private lateinit var typeText: TextView
    private lateinit var termText: TextView
    private lateinit var renewText: TextView
    private lateinit var manageText: TextView
    private lateinit var refreshText: TextView
    private lateinit var appInfoText: TextView

    /**
     * The cast runs at construction and throws ClassCastException if the context is not a
     * MainActivity; every purchase and subscription lookup in this class goes through it.
     */
    private val mainActivity = context as MainActivity
    private lateinit var layoutInflater: LayoutInflater

    override fun onCreateView(inflater: LayoutInflater) {
        Timber.tag("CurrentScreen").d("InfoSubscriptionDetailsViewController")
        layoutInflater = inflater
        val view = inflater.inflate(R.layout.info_view_subscription_details, null)
        view.isSoundEffectsEnabled = false
        view.setBackgroundColor(Color.WHITE)
        // setOutlets must come before updateUI, because updateUI writes into the lateinit fields;
        // setView is called last, after the content is already filled.
        setOutlets(view)
        updateUI()
        setView(view)
    }

    private fun setOutlets(view: View) {
        titleText = view.findViewById(R.id.info_sub_details_title)
        typeText = view.findViewById(R.id.info_sub_details_type)
        termText = view.findViewById(R.id.info_sub_details_term)
        renewText = view.findViewById(R.id.info_sub_details_renew)
        manageText = view.findViewById(R.id.info_sub_details_manage)
        refreshText = view.findViewById(R.id.info_sub_details_refresh)
        appInfoText = view.findViewById(R.id.info_sub_details_appinfo)
    }

    /**
     * If the user is authorized, subActive is called first, then the purchase is fetched with
     * argument true. When no purchase comes back, nothing else happens and no dialog appears. A
     * successful validation hands the result to processValidatePurchaseReturnData, while an error
     * closes the dialog and redraws from the current cached state.
     */
    fun refreshInfo() {
        if (mainActivity.userData.isAuthorized())
            mainActivity.subActive()
        val googlePurchase = this.mainActivity.getCurrentPurchase(true)
        if (googlePurchase != null) {
            // Indeterminate and not cancelable, so the user cannot dismiss it; in this method it
            // is closed in the onError branch.
            val progress =
                ProgressDialog.show(
                    this.mainActivity,
                    "",
                    this.context.getString(R.string.refreshing_subscription_status),
                    true, false
                )
            Billing.validatePurchase(googlePurchase,
                postStream = {
                    mainActivity.processValidatePurchaseReturnData(it)
                },
                postExecute = {
                    progress.cancel()
                    updateUI()
                })
        }
    }

    /**
     * Reached for state 5: hides term and renew, and the manage link opens the package's Play
     * Store subscription list without a sku parameter.
     */
    private fun showUnknownState() {
        typeText.text = context.getString(R.string.subscription_state_not_determined)
        termText.visibility = View.GONE
        renewText.visibility = View.GONE
        manageText.text = context.getString(R.string.manage_your_subscription)
        manageText.isSoundEffectsEnabled = false
        manageText.setOnClickListener {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=com.lorrevio.lorrevio")
                )
                mainActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d("exception", e.toString())
            }
        }
    }

    /**
     * Used when the purchase is null, for states 0 and 2, and for any unrecognised state. The
     * success callback calls updateUI, so a new purchase is shown on this same screen without
     * leaving it.
     */
    private fun showNoSubscription() {
        typeText.text = context.getString(R.string.no_active_subscriptions)
        termText.visibility = View.GONE
        renewText.visibility = View.GONE
        manageText.text = context.getString(R.string.view_subscription_options)
        manageText.isSoundEffectsEnabled = false
        manageText.setOnClickListener {
            val vc = SubscribeViewController(
                mainActivity,
                okCallback = {
                    updateUI()
                })
            // The subscribe controller's view is created before showSubscribeViewController
            // receives it, so it exists when it is shown.
            vc.createView(mainActivity.layoutInflater)
            mainActivity.showSubscribeViewController(vc)
        }
    }

    private fun showActiveSubscription() {
        // Visibility is restored because showNoSubscription or showUnknownState may have hidden
        // these views on an earlier pass over the same view.
        termText.visibility = View.VISIBLE
        renewText.visibility = View.VISIBLE
        val subDetails = this.mainActivity.getCurrentSubscriptionDetails()
        typeText.text =
            context.getString(R.string.subscription_type, subDetails.subscriptionTitle)
        termText.text =
            context.getString(R.string.renewal_period, subDetails.renewalPeriod)
        val expire = subDetails.expireDate
        // This is the default label; the cancellation branch overwrites it.
        manageText.text = context.getString(R.string.manage_your_subscription)
        // cancellationPending is checked before pausePending, so when both are true the cancelled
        // text wins. Every branch inserts the same expire value into its string.
        if (subDetails.cancellationPending) {
            renewText.text = context.getString(
                R.string.subscription_cancelled_and_expirest_at, expire
            )
            manageText.text =
                context.getString(R.string.manage_restore_your_subscription)
        } else if (subDetails.pausePending) {
            renewText.text = context.getString(
                R.string.subscription_scheduled_to_pause_on, expire
            )
        } else {
            renewText.text = context.getString(
                R.string.subscription_renew_automatically_on, expire
            )
        }
        // A type of exactly "CD" selects the choraldirector sku, and any other value selects
        // prmonthly. The sku is passed as a query parameter so the Play Store opens that specific
        // subscription.
        val sku =
            if (subDetails.type == "CD") "com.lorrevio.sub.choraldirector" else "com.lorrevio.sub.prmonthly"

        manageText.setOnClickListener {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=com.lorrevio.lorrevio")
                )
                mainActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d("exception", e.toString())
            }
        }
    }

    private fun showPausedSubscription() {
        termText.visibility = View.VISIBLE
        renewText.visibility = View.VISIBLE
        val subDetails = this.mainActivity.getCurrentSubscriptionDetails()
        typeText.text =
            context.getString(R.string.subscription_type, subDetails.subscriptionTitle)
        termText.text =
            context.getString(R.string.renewal_period, subDetails.renewalPeriod)
        val sku =
            if (subDetails.type == "CD") "com.lorrevio.sub.choraldirector" else "com.lorrevio.sub.prmonthly"
        val autoResumeDate = subDetails.autoResumeDate
        // For a paused subscription the renew line shows the auto-resume date instead of the
        // expiry date.
        renewText.text =
            context.getString(R.string.subscription_paused_resume_automatically_on, autoResumeDate)
        manageText.text = context.getString(R.string.manage_your_subscription)
        manageText.setOnClickListener {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=com.lorrevio.lorrevio")
                )
                mainActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d("exception", e.toString())
            }
        }
    }

    private fun showOnHoldSubscription() {
        termText.visibility = View.VISIBLE
        renewText.visibility = View.VISIBLE
        val subDetails = this.mainActivity.getCurrentSubscriptionDetails()
        typeText.text =
            context.getString(R.string.subscription_type, subDetails.subscriptionTitle)
        termText.text =
            context.getString(R.string.renewal_period, subDetails.renewalPeriod)
        renewText.text =
            context.getString(R.string.renew_on_hold_text)
        // No manage action is offered in this state, and no click handler is set.
        manageText.visibility = View.GONE
    }

    private fun updateUI() {
        // Unlike refreshInfo, which passes true, this passes false. Mapping: a null purchase,
        // state 0 or state 2 shows no subscription; 1 shows active, 3 paused, 4 on hold, and 5
        // unknown. For example, state 7 is logged and then falls back to the no-subscription view.
        val purchase = this.mainActivity.getCurrentPurchase(false)
        if (purchase == null) {
            showNoSubscription()
        } else {
            val state = this.mainActivity.getCurrentSubscriptionDetails().state
            when (state) {
                0 -> {
                    showNoSubscription()
                }
                1 -> {
                    showActiveSubscription()
                }
                2 -> {
                    showNoSubscription()
                }
                3 -> {
                    showPausedSubscription()
                }
                4 -> {
                    showOnHoldSubscription()
                }
                5 -> {
                    showUnknownState()
                }
                else -> {
                    Log.d("updateUI", "could not get subscription state")
                    showNoSubscription()
                }
            }
        }

        refreshText.isSoundEffectsEnabled = false
        // setOnClickListener replaces any earlier listener, so calling updateUI repeatedly does
        // not stack refresh handlers.
        refreshText.setOnClickListener {
            refreshInfo()
        }
    }

    override fun onViewLaidOut() {
        // This relies on setOutlets having already run, because appInfoText is lateinit; the
        // version string is inserted into the app_version format.
        appInfoText.text = context.getString(R.string.app_version, "2.0.26")
    }
}
