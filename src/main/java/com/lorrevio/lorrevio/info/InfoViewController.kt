/*
 * Shows a fixed 13-row info/help list and swaps it for one detail page at a time, hosted in a
 * frame. Each row's position is one of the companion constants: the adapter turns a position into
 * a layout and a title, and a click sends it through showInfoPage to a show/goto method. That
 * method builds a child view controller and passes it to gotoPage, which hides the list and shows
 * the back button. showList undoes this and drops every child controller. infoPageNumber and the
 * public gotoDetails flag let willBecomeFrontmost and onResume reopen or refresh the subscription
 * page, and onCreateView must run first because it assigns the lateinit views.
 */
package com.lorrevio.lorrevio.info

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Interface

class InfoViewController(context: Context) : RelativeLayoutViewController(context) {

    /**
     * These constants are also the adapter positions 0 to 12, so bind, getItemViewType,
     * showInfoPage and getItemCount's 13 must all change together if a row is added or moved.
     */
    companion object {
        const val INFO_TOP: Int = 0
        const val INFO_SUBSCRIPTION_DETAILS: Int = 1
        const val INFO_COPYRIGHT: Int = 2
        const val INFO_PRIVACY_POLICY: Int = 3
        const val INFO_GAP1: Int = 4
        const val INFO_HELP: Int = 5
        const val INFO_USING_LORREVIO: Int = 6
        const val INFO_SHEET_MUSIC_RESOURCES: Int = 7
        const val INFO_CONTACT: Int = 8
        const val INFO_GAP2: Int = 9
        const val INFO_QUICK_LINKS: Int = 10
        const val INFO_TOP_VOCAL_EXERCISES: Int = 11
        const val INFO_ALL_VOCAL_EXERCISES: Int = 12
    }

    /**
     * Saved in onCreateView and reused both by the adapter to inflate rows and by every child
     * controller's createView call.
     */
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var infoListView: RecyclerView
    private lateinit var infoListAdapter: InfoListAdapter
    private lateinit var backButton: Button
    private lateinit var titleLabel: TextView
    private lateinit var frameView: FrameLayout
    /**
     * Holds the position showInfoPage last handled, or INFO_TOP after showList;
     * willBecomeFrontmost and onResume compare it with INFO_SUBSCRIPTION_DETAILS.
     */
    private var infoPageNumber: Int = 0

    /**
     * Each child controller is referenced only while its page is showing; showList sets them all
     * back to null.
     */
    private var infoSubscriptionDetailsViewController: InfoSubscriptionDetailsViewController? = null
    private var infoCopyrightViewController: InfoCopyrightViewController? = null
    private var infoPrivacyViewController: InfoPrivacyViewController? = null
    private var infoUsingViewController: InfoUsingViewController? = null
    private var infoContactViewController: InfoContactViewController? = null
    private var infoSheetMusicViewController: InfoSheetMusicViewController? = null

    /**
     * Read and cleared by willBecomeFrontmost, so a request to open the subscription page acts at
     * most once.
     */
    var gotoDetails: Boolean = false
    /**
     * The cast throws a ClassCastException when the screen is built with any context that is not a
     * MainActivity.
     */
    var mainActivity: MainActivity = context as MainActivity

    override fun onCreateView(inflater: LayoutInflater) {
        layoutInflater = inflater
        val view = inflater.inflate(R.layout.info_view, null)
        view.isSoundEffectsEnabled = false
        view.setBackgroundColor(Color.WHITE)
        infoListView = view.findViewById(R.id.info_list)
        infoListView.layoutManager = LinearLayoutManager(context)
        infoListView.setBackgroundColor(Color.WHITE)
        infoListView.isSoundEffectsEnabled = false
        backButton = view.findViewById(R.id.back_button)
        backButton.isSoundEffectsEnabled = false
        backButton.setOnClickListener { x ->
            // replaced by the listener set below
        }
        Interface.setButtonColorStates(backButton)
        // The list is the starting state, so the back button stays hidden until gotoPage shows it.
        backButton.visibility = View.GONE
        backButton.isSoundEffectsEnabled = false
        backButton.setOnClickListener { x ->
            showList()
        }
        titleLabel = view.findViewById(R.id.info_title)
        frameView = view.findViewById(R.id.info_frame)
        // Must come after the layout manager is set on infoListView, because updateUI attaches the
        // adapter to that view.
        updateUI()
        setView(view)
    }

    override fun willBecomeFrontmost() {
        super.willBecomeFrontmost()
        // If the subscription page is already showing it is only refreshed; otherwise a pending
        // gotoDetails request opens it. This path skips the purchase check that
        // showSubscriptionDetails does.
        if (infoPageNumber == INFO_SUBSCRIPTION_DETAILS) {
            if (infoSubscriptionDetailsViewController != null) {
                infoSubscriptionDetailsViewController?.refreshInfo()
            }
        } else if (gotoDetails) {
            gotoDetails = false
            gotoSubscriptionDetails()
            // Set here because gotoSubscriptionDetails and gotoPage do not update infoPageNumber
            // themselves.
            infoPageNumber = INFO_SUBSCRIPTION_DETAILS
        }
        // Cleared on every path, so a request made while the subscription page is showing is
        // dropped rather than kept for later.
        gotoDetails = false
    }

    override fun onViewLaidOut() {

    }

    /**
     * The back button's only action. Nulling the child controllers means the next visit to any
     * page builds a fresh controller.
     */
    private fun showList() {
        infoListView.visibility = View.VISIBLE
        infoListView.isEnabled = true
        frameView.visibility = View.GONE
        backButton.isEnabled = false
        backButton.visibility = View.GONE
        titleLabel.text = "Info/Help Topics"
        infoPageNumber = INFO_TOP
        infoSubscriptionDetailsViewController = null
        infoCopyrightViewController = null
        infoPrivacyViewController = null
        infoUsingViewController = null
        infoContactViewController = null
        infoSheetMusicViewController = null
    }

    /**
     * Builds a new adapter on each call; the rows are fixed, so no data is passed in.
     */
    private fun updateUI() {
        infoListAdapter = InfoListAdapter()
        infoListView.adapter = infoListAdapter
    }

    /**
     * Does the same refresh as willBecomeFrontmost but never looks at gotoDetails.
     */
    fun onResume() {
        if (infoPageNumber == INFO_SUBSCRIPTION_DETAILS) {
            infoSubscriptionDetailsViewController?.refreshInfo()
        }
    }

    /**
     * removeAllViews runs first so the frame holds only the newest page. The title is blanked and
     * the back button text names the list it returns to.
     */
    private fun gotoPage(viewController: RelativeLayoutViewController?) {
        frameView.removeAllViews()
        frameView.addView(viewController?.view())
        infoListView.visibility = View.GONE
        viewController?.view()?.bringToFront()
        backButton.visibility = View.VISIBLE
        backButton.text = "< Info/Help Topics"
        backButton.isEnabled = true
        frameView.visibility = View.VISIBLE
        titleLabel.text = ""
    }

    /**
     * Creates a new controller on every call and replaces any earlier one; willBecomeFrontmost
     * calls this directly, and so does showSubscriptionDetails, either at once or after
     * validation.
     */
    internal fun gotoSubscriptionDetails() {
        infoSubscriptionDetailsViewController = InfoSubscriptionDetailsViewController(mainActivity)
        infoSubscriptionDetailsViewController?.createView(layoutInflater, null)
        gotoPage(infoSubscriptionDetailsViewController)
    }

    private fun showCopyright() {
        infoCopyrightViewController = InfoCopyrightViewController(mainActivity)
        infoCopyrightViewController?.createView(layoutInflater, null)
        gotoPage(infoCopyrightViewController)
    }

    private fun showPrivacy() {
        infoPrivacyViewController = InfoPrivacyViewController(mainActivity)
        infoPrivacyViewController?.createView(layoutInflater, null)
        gotoPage(infoPrivacyViewController)
    }

    private fun showUsing() {
        infoUsingViewController = InfoUsingViewController(mainActivity)
        infoUsingViewController?.createView(layoutInflater, null)
        gotoPage(infoUsingViewController)
    }

    private fun showContact() {
        infoContactViewController = InfoContactViewController(mainActivity)
        infoContactViewController?.createView(layoutInflater, null)
        gotoPage(infoContactViewController)
    }

    private fun showSheetMusic() {
        infoSheetMusicViewController = InfoSheetMusicViewController(mainActivity)
        infoSheetMusicViewController?.createView(layoutInflater, null)
        gotoPage(infoSheetMusicViewController)
    }

    /**
     * When there is a current purchase, a progress dialog that cannot be cancelled is shown while
     * Billing.validatePurchase runs. The first callback forwards the returned data to
     * processValidatePurchaseReturnData, and the second cancels the dialog and opens the page.
     * Without a purchase, the page opens at once.
     */
    private fun showSubscriptionDetails() {
        val purchase: Purchase? = mainActivity.getCurrentPurchase(true)
        if (purchase != null) {
            val progressDialog: ProgressDialog = ProgressDialog.show(mainActivity, "",
                "Checking subscription status", true, false)
            Billing.validatePurchase(purchase, { data ->
                mainActivity.processValidatePurchaseReturnData(data)
            }, { data ->
                progressDialog.cancel()
                gotoSubscriptionDetails()
            })
        } else {
            gotoSubscriptionDetails()
        }
    }

    /**
     * Hands navigation to mainActivity and leaves the list and frame as they are, though
     * showInfoPage still records position 11.
     */
    private fun gotoTop50VocalExercises() {
        mainActivity.showPlaylists(1)
    }

    /**
     * Like the top-50 link, but records position 12 and passes 2 to showPlaylists.
     */
    private fun gotoAllVocalExercises() {
        mainActivity.showPlaylists(2)
    }

    /**
     * Each row remembers its bound position so that a click can be routed. Header and blank rows
     * are clickable too.
     */
    private inner class InfoListHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Every layout the adapter inflates needs a view with this id; without one, building the
         * holder fails with a null-value exception.
         */
        val titleView: TextView = itemView.findViewById(R.id.playlist_list_item_title)
        var listPosition: Int = 0

        init {
            view.isSoundEffectsEnabled = false
            view.setOnClickListener(this)
        }

        /**
         * Turns a position into its label; for example, 7 gives "Sheet Music Resources", and the
         * two gap rows get empty text.
         */
        fun bind(listPosition: Int) {
            this.listPosition = listPosition
            var title = ""
            when (listPosition) {
                INFO_TOP -> title = "Info"
                INFO_SUBSCRIPTION_DETAILS -> title = "Current Subscription Details"
                INFO_COPYRIGHT -> title = "Copyright"
                INFO_PRIVACY_POLICY -> title = "Privacy Policy and Terms of Use"
                INFO_GAP1 -> title = ""
                INFO_HELP -> title = "Help"
                INFO_USING_LORREVIO -> title = "Using Lorrevio"
                INFO_SHEET_MUSIC_RESOURCES -> title = "Sheet Music Resources"
                INFO_CONTACT -> title = "Contact"
                INFO_GAP2 -> title = ""
                INFO_QUICK_LINKS -> title = "Quick Links"
                INFO_TOP_VOCAL_EXERCISES -> title = "Top 50 Vocal Exercises"
                INFO_ALL_VOCAL_EXERCISES -> title = "All Vocal Exercises"
            }
            titleView.text = title
        }

        override fun onClick(p0: View?) {
            showInfoPage(listPosition)
        }
    }

    /**
     * Positions with no branch (0, 4, 5, 9 and 10, the headers and gaps) change nothing on screen
     * but still overwrite infoPageNumber. Clicking "Help" at position 5, for example, leaves the
     * list showing with infoPageNumber set to 5.
     */
    private fun showInfoPage(listPosition: Int) {
        when (listPosition) {
            INFO_SUBSCRIPTION_DETAILS -> showSubscriptionDetails()
            INFO_COPYRIGHT -> showCopyright()
            INFO_PRIVACY_POLICY -> showPrivacy()
            INFO_USING_LORREVIO -> showUsing()
            INFO_SHEET_MUSIC_RESOURCES -> showSheetMusic()
            INFO_CONTACT -> showContact()
            INFO_TOP_VOCAL_EXERCISES -> gotoTop50VocalExercises()
            INFO_ALL_VOCAL_EXERCISES -> gotoAllVocalExercises()
        }
        infoPageNumber = listPosition
    }

    private inner class InfoListAdapter: RecyclerView.Adapter<InfoViewController.InfoListHolder>() {
        // viewType values come from getItemViewType: 0 header, 1 item, 2 blank, 3 link, 4 last link
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoListHolder {
            val view: View;
            // Any view type outside 0 to 4 falls back to the blank row layout.
            when (viewType) {
                0 ->
                    view = layoutInflater.inflate(R.layout.info_list_header, parent, false)
                1 ->
                    view = layoutInflater.inflate(R.layout.info_list_item, parent, false)
                2 ->
                    view = layoutInflater.inflate(R.layout.info_list_item_blank, parent, false)
                3 ->
                    view = layoutInflater.inflate(R.layout.info_list_item_link, parent, false)
                4 ->
                    view = layoutInflater.inflate(R.layout.info_list_item_link_last, parent, false)
                else ->
                    view = layoutInflater.inflate(R.layout.info_list_item_blank, parent, false)
            }
            return InfoListHolder(view)
        }

        override fun onBindViewHolder(holder: InfoViewController.InfoListHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            // Fixed at 13 so the rows cover exactly the constants INFO_TOP (0) through
            // INFO_ALL_VOCAL_EXERCISES (12).
            return 13
        }

        /**
         * Position 11 maps to 3 (link) and 12 to 4 (last link), the three section headers map to
         * 0, and anything not listed falls through to 2 (blank).
         */
        override fun getItemViewType(position: Int): Int {
            when (position) {
                INFO_TOP ->
                    return 0
                INFO_SUBSCRIPTION_DETAILS ->
                    return 1
                INFO_COPYRIGHT ->
                    return 1
                INFO_PRIVACY_POLICY ->
                    return 1
                INFO_GAP1 ->
                    return 2
                INFO_HELP ->
                    return 0
                INFO_USING_LORREVIO ->
                    return 1
                INFO_SHEET_MUSIC_RESOURCES ->
                    return 1
                INFO_CONTACT ->
                    return 1
                INFO_GAP2 ->
                    return 2
                INFO_QUICK_LINKS ->
                    return 0
                INFO_TOP_VOCAL_EXERCISES ->
                    return 3
                INFO_ALL_VOCAL_EXERCISES ->
                    return 4
            }
            return 2
        }
    }
}
