/*
 * Hosts the whole app in one activity, building the player, search, playlists and info screens
 * once and stacking their views in one container, where a bottom navigation bar brings one to the
 * front. onCreate sets things up in a fixed order: audio, local databases, view controllers, the
 * navigation bar, billing, the view model's side effects, then a one-time email prompt, an hourly
 * database check, the notification channel and the launch intent. Subscription state lives in
 * purchase_ and subscriptionDetails, which are read and written under the SubscriptionSync lock.
 * Billing results come back through onPurchasesUpdated, and the activity also shows overlay dialogs
 * and alerts.
 */
package com.lorrevio.lorrevio.main

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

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
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.appreview.PlayInAppReview
import com.lorrevio.lorrevio.billing.RevenueCatManager
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.core.data.UserData
import com.lorrevio.lorrevio.data.legacy.LegacyRepository
import com.lorrevio.lorrevio.feature.deleteaccount.DeleteAccountDialogFragment
import com.lorrevio.lorrevio.feature.info.InfoViewController
import com.lorrevio.lorrevio.feature.info.InfoViewModel
import com.lorrevio.lorrevio.feature.logout.LogoutDialogFragment
import com.lorrevio.lorrevio.feature.visitweb.VisitWebDialogFragment
import com.lorrevio.lorrevio.layout.AppDisplay
import com.lorrevio.lorrevio.layout.DialogViewController
import com.lorrevio.lorrevio.player.PlayerViewController
import com.lorrevio.lorrevio.playlists.PlaylistsViewController
import com.lorrevio.lorrevio.feature.search.SearchViewController
import com.lorrevio.lorrevio.utils.AudioEngine
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.CustomVersion
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.utils.Interface
import com.lorrevio.lorrevio.utils.PlaylistObject
import com.lorrevio.lorrevio.utils.remote.Remote
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.utils.Song
import com.lorrevio.lorrevio.feature.subscribe.SubscribeViewController
import com.lorrevio.lorrevio.utils.billing.SubscriptionDetails
import com.lorrevio.lorrevio.utils.billing.ValidatePurchaseReturnData
import com.lorrevio.lorrevio.utils.customVersionFromString
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.Package
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Bundle keys for saved instance state; renaming one drops values saved under the old name.
 */
const val SavedStateCurrentTabKey = "SavedStateCurrentTab"
const val SavedStateObjectIDKey = "SavedStateObjectID"
const val SavedStateSongIDKey = "SavedStateSongID"
const val SavedStateCurrentSongIndexKey = "SavedStateCurrentSongIndex"
const val SavedStateCurrentSongListKey = "SavedStateCurrentSongList"
const val SavedStatePlayPostitionKey = "SavedStatePlayPostition"

/**
 * Tab indexes; they are positional, so their order must match the tab layout.
 */
const val PlayerTab = 0
const val PlaylistTab = 1
const val SearchTab = 2
const val InfoTab = 3

/**
 * Registered as the billing client's listener in setupBilling, so onPurchasesUpdated and
 * onAcknowledgePurchaseResponse receive every purchase and acknowledgement result.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    companion object {
        // Used to load the 'native-lib' library on application startup.
        init {
            System.loadLibrary("native-lib")
        }

        /**
         * Builds an explicit intent for this activity with no extras or action, so handleIntent
         * takes neither branch when it is delivered.
         */
        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, MainActivity::class.java)
        }
    }

    /**
     * Pre-incremented in signalDatabaseUpdated, so the first notification gets id 1 and each later
     * one a new id that does not replace the earlier notification.
     */
    private var notificationId: Int = 0

    @Inject lateinit var legacyRepository: LegacyRepository

    private val viewModel: MainActivityViewModel by viewModels()
    private val infoViewModel: InfoViewModel by viewModels()

    /**
     * The stored user, kept current from the view model's flow.
     */
    var userData: UserData = UserData()

    /**
     * The monthly package of RevenueCat's offering; null until the offerings arrive.
     */
    var rcPackage: Package? = null

    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private var reviewCheck: Job? = null

    private var updateTimer: Timer? = null

    /**
     * Stays 0 until a SKU query fails; it then holds that failed response code, and a later
     * success does not clear it.
     */
    var skuDetailsResultCode: Int = 0
    private lateinit var billingClient: BillingClient
    /**
     * Invoked by handlePurchase only after a purchased item's SKU matches expectedPurchaseSKU.
     */
    var onSuccessfulPurchase: (() -> Unit)? = null
    /**
     * Set by purchaseSubscription before the billing flow starts; while it is null, handlePurchase
     * never makes a purchase current.
     */
    var expectedPurchaseSKU: String? = null

    private lateinit var mainFrameContainer: FrameLayout

    private var playerViewController: PlayerViewController? = null
    private lateinit var searchViewController: SearchViewController
    lateinit var playlistsViewController: PlaylistsViewController
    private var infoViewController: InfoViewController? = null

    /**
     * Stays null until querySkuDetails succeeds, and purchaseSubscription does nothing while it is
     * null.
     */
    var prmonthlySKUDetails: SkuDetails? = null

    // manipulate purchase only inside "synchronized(SubscriptionSync) {}" block
    private var purchase_: Purchase? = null
    /**
     * Replaced as a whole by processValidatePurchaseReturnData; setCurrentPurchase only resets its
     * state field.
     */
    private var subscriptionDetails: SubscriptionDetails = SubscriptionDetails()

    /**
     * Takes the values 0 player, 1 playlists, 2 search and 3 info, as set by the navigation
     * listener in setupNavbar.
     */
    private var currentTab: Int = PlaylistTab

    private lateinit var navView: BottomNavigationView
    private lateinit var mainViewController: MainViewController

    private var notificationChannelName: String = "LorrevioNotificationChannelHighPriority"
    /**
     * Must match the channel ID passed to NotificationCompat.Builder in signalDatabaseUpdated, or
     * the notification has no channel to post to.
     */
    private var notificationChannelID: String = "LorrevioNotificationChannelID"

    override fun onResume() {
        super.onResume()
        // Queries subscriptions again with validation every time the activity comes back, so
        // outside changes such as a cancellation are picked up.
        refreshPurchase(true)
        // The review check runs only while the activity is in front.
        reviewCheck = viewModel.checkForReview()

        // Only the info screen gets a resume call, and only while its tab is frontmost.
        if (currentTab == InfoTab) {
            infoViewController?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        reviewCheck?.cancel()
        // Playback stops whenever the activity leaves the foreground.
        playerViewController?.stopPlaying()
    }

    override fun onDestroy() {
        updateTimer?.cancel()
        updateTimer = null
        // Databases are closed before super.onDestroy(), matching the open in onCreate.
        Database.closeDatabases()
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        val extras = intent.extras

        // The new-songs flag takes priority, so a VIEW intent that carries it never reaches the
        // custom-version branch.
        if (extras != null && extras.getBoolean("NewSongsAdded")) {
            if (extras.getBoolean("NewSongsAdded")) {
                // A notification tap can arrive before onCreate has built the search controller;
                // the check skips the jump instead of touching an uninitialized lateinit.
                if (this::searchViewController.isInitialized) {
                    searchViewController.gotoNew()
                    showSearch()
                }
            }
        }
        else if (action == Intent.ACTION_VIEW && data != null) {
            // Only links with a type query parameter of custom_version and an id parameter are
            // handled; any other type is logged and ignored.
            val shareType = data.getQueryParameter("type")
            Log.d("handleIntent", "shareType=$shareType")
            if (shareType == "custom_version") {
                val id = data.getQueryParameter("id")
                Log.d("handleIntent", "id=$id")

                if (id != null) {
                    // The fetch is asynchronous, and the version is stored only when the error
                    // code is 0, the payload is not null and it parses to a non-null
                    // CustomVersion.
                    Remote.getCustomVersionStringFromRemote(this, id) { error, data ->
                        if (error == 0 && data != null) {
                            var customVersion = customVersionFromString(data)
                            Log.d("", "customVersion = $customVersion")
                            if (customVersion != null) {
                                Database.addCustomVersion(customVersion)
                                customVersionAdded()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Intents delivered to an already running instance go through the same handleIntent path as
     * the launch intent in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent != null) {
            handleIntent(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A confirmation dialog restored after a rotation gets its callback again.
        (supportFragmentManager.findFragmentByTag(LogoutDialogFragment.TAG) as? LogoutDialogFragment)?.onLogout = { viewModel.onLogout() }
        (supportFragmentManager.findFragmentByTag(DeleteAccountDialogFragment.TAG) as? DeleteAccountDialogFragment)?.onDelete = { viewModel.onDeleteAccount() }

        // Keeps the display on for as long as this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        AudioEngine.initAudio(assets)

        // The databases are copied and opened before any view controller is built, and they stay
        // open until onDestroy.
        Database.copyDatabasesToLocal(applicationContext, assets)
        Database.openAppDatabases()

        // Each controller builds its view from the layout inflater before setContentView, and the
        // saved bundle is handed on so it can restore its own state.
        playerViewController = PlayerViewController(this)
        playerViewController?.createView(layoutInflater, savedInstanceState)

        searchViewController = SearchViewController(this)
        searchViewController.createView(layoutInflater, savedInstanceState)

        playlistsViewController = PlaylistsViewController(this)
        playlistsViewController.createView(layoutInflater, savedInstanceState)

        infoViewController = InfoViewController(this, infoViewModel)
        infoViewController?.createView(layoutInflater, savedInstanceState)

        AppDisplay.setParameters(this)

        setContentView(R.layout.activity_main)

        mainViewController = MainViewController(this)
        mainViewController.createView(layoutInflater)

        mainFrameContainer = findViewById(R.id.main_container)

        // All four screens sit in one FrameLayout; the last one added is on top until a navigation
        // selection brings another to the front.
        val landingContainer: FrameLayout = mainViewController.view().findViewById(R.id.fragment_container)
        landingContainer.addView(playerViewController?.view())
        landingContainer.addView(searchViewController.view())
        landingContainer.addView(playlistsViewController.view())
        landingContainer.addView(infoViewController?.view())

        navView = mainViewController.view().findViewById(R.id.nav_view)

        navView.isSoundEffectsEnabled = false
        navView.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED

        navView.setBackgroundColor(Color.BLACK)

        // State lists are matched in order, so a selected item gets the app tint color and every
        // other enabled item is white.
        var colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                Interface.tintColor(),
                Color.WHITE
            )
        )

        navView.itemTextColor = colorStateList
        navView.itemIconTintList = colorStateList

        window.statusBarColor = Color.BLACK

        // This later assignment decides the final status bar color, which comes from the
        // topBarBackground resource.
        val topBarColor = ResourcesCompat.getColor(resources, R.color.topBarBackground, null)
        window.statusBarColor = topBarColor

        var actionBar = this.actionBar
        if (actionBar != null) {
            actionBar.hide()
        }

        setupNavbar()

        // Setting the selected item runs the listener installed by setupNavbar, so it must come
        // after that call; it brings the saved tab (the menu's items are in tab order) to the
        // front, or playlists without a saved state, and sets currentTab.
        navView.selectedItemId = navView.menu.getItem(savedInstanceState?.getInt(SavedStateCurrentTabKey, PlaylistTab) ?: PlaylistTab).itemId

        // The main view joins the root container last, after its children are in place; dialogs
        // added later by showDialog stack above it.
        mainFrameContainer.addView(mainViewController.view())

        audioFocusListener = AudioManager.OnAudioFocusChangeListener {
            handleAudioFocusChange(it)
        }

        setupBilling()
        RevenueCatManager.getOfferings({}, { rcPackage = it })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.currentUserData.collect { userData = it } }
                launch { OverlayManager.buffer.collect { alert(it.title.asString(this@MainActivity), it.description.asString(this@MainActivity)) } }
                viewModel.sideEffect.collect {
                    when (it) {
                        MainActivitySideEffect.UpdateSharesByMe -> Remote.updateAllChoralSharesByMe(this@MainActivity, getCurrentPurchase(false))
                        MainActivitySideEffect.ShowVisitWebDialog -> VisitWebDialogFragment.show(supportFragmentManager)
                        MainActivitySideEffect.ShowInAppReview -> {
                            val review = PlayInAppReview(this@MainActivity)
                            review.requestReview()?.let { info -> review.launchReviewFlow(this@MainActivity, info) }
                        }
                    }
                }
            }
        }

        // The email prompt is shown once per install, because the flag is saved as soon as the
        // dialog is shown.
        if (!Settings.getSubmitEmailShown(this)) {
            val viewController = GetEmailViewController(this)
            viewController.createView(layoutInflater)
            showDialog(viewController)
            Settings.setSubmitEmailShown(this, true)
        }

        scheduleCheckUpdateDatabase()

        createNotificationChannel()

        // Handles the intent that started the activity, for example a tapped new-songs
        // notification or a custom-version link.
        handleIntent(intent)
    }

    fun customVersionAdded() {
        playlistsViewController.customVersionAdded()
    }

    private fun checkUpdateDatabase() {
        // Called from the Timer's background thread, not from the main thread.
        Billing.checkDatabaseUpdate(this)
    }

    private fun scheduleCheckUpdateDatabase() {
        // With a delay of 0 the first check runs at once, and after that every 3600 × 1000 =
        // 3,600,000 ms, which is one hour.
        val timer = Timer()
        updateTimer = timer
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    checkUpdateDatabase()
                }
            },
            0,
            3600 * 1000.toLong() // check every hour
        )
    }

    /**
     * Runs on every onCreate; creating a channel with an existing ID does not make a second
     * channel.
     */
    private fun createNotificationChannel() {
        val importance = NotificationManager.IMPORTANCE_HIGH //Set the importance level
        val notificationChannel = NotificationChannel(notificationChannelID, notificationChannelName, importance)
        notificationChannel.description = "Lorrevio-Notification-Channel"
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Nothing happens unless the count grew; for example, going from 120 to 125 songs refreshes
     * search and posts "5 new titles have been added".
     */
    fun signalDatabaseUpdated(oldNumSongs: Int, newNumSongs: Int) {
        if (newNumSongs > oldNumSongs) {
            searchViewController.onDatabaseUpdated()
            // The NewSongsAdded extra is what handleIntent checks to jump to the new songs in
            // search.
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("NewSongsAdded", true)
                action = "GotoNew"
            }

            val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            val builder = NotificationCompat.Builder(this, notificationChannelID)
                .setSmallIcon(R.drawable.app_notify)
                .setContentTitle("Lorrevio Database Updated")
                .setContentText("${newNumSongs - oldNumSongs} new titles have been added")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            with(NotificationManagerCompat.from(this)) {
                // notificationId is a unique int for each notification that you must define
                notify(++notificationId, builder.build())
            }
        }
    }

    /**
     * Results other than OK, such as a cancelled purchase, and OK results with a null list are
     * ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        var response_code = billingResult.responseCode

        if (response_code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase: Purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    /**
     * Swaps in a whole new details object under the lock, so readers never see a half-updated one.
     */
    fun processValidatePurchaseReturnData(returnData: ValidatePurchaseReturnData) {
        synchronized(SubscriptionSync) {
            subscriptionDetails = SubscriptionDetails.fromPurchaseReturnData(returnData)
        }
    }

    /**
     * The refresh runs while the lock is held; setCurrentPurchase takes the same lock again, which
     * works because JVM monitors are reentrant.
     */
    fun getCurrentPurchase(refresh: Boolean): Purchase? {
        synchronized(SubscriptionSync) {
            if (refresh) {
                refreshPurchase(false)
            }

            return purchase_
        }
    }

    /**
     * The flag decides whether subscriptionDetails.state is reset when the purchase changes, so a
     * new purchase does not keep the previous state.
     */
    private fun setCurrentPurchase(currentPurchase: Purchase?, resetSubscriptionState: Boolean) {
        synchronized(SubscriptionSync) {
            purchase_ = currentPurchase

            if (resetSubscriptionState) {
                subscriptionDetails = subscriptionDetails.copy(state = 5)
            }
        }
    }

    fun getCurrentSubscriptionDetails(): SubscriptionDetails {
        synchronized(SubscriptionSync) {
            return subscriptionDetails
        }
    }

    /**
     * Returns the package's version name, or an empty string if looking up the package info throws
     * any exception.
     */
    fun appVersion(): String {
        try {
            var packageInfo = packageManager.getPackageInfo(packageName, 0)
            return packageInfo.versionName
        }
        catch (e: Exception) {

        }

        return ""
    }

    /**
     * Pending and other non-purchased states are skipped completely, so they are neither
     * acknowledged nor made current.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Every unacknowledged purchased item is acknowledged, whether or not it matches the
            // expected SKU.
            if (!purchase.isAcknowledged) {
                var acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
            }

            // Only the product that purchaseSubscription asked for becomes the current purchase
            // and fires the success callback.
            if (expectedPurchaseSKU != null) {
                if (expectedPurchaseSKU in purchase.products) {
                    setCurrentPurchase(purchase, true)

                    if (onSuccessfulPurchase != null) {
                        onSuccessfulPurchase!!()
                    }
                }
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }

    /**
     * The builder must get this activity as listener and have pending purchases enabled before
     * build(); both are set before the client is created.
     */
    fun setupBilling() {
        var builder = BillingClient.newBuilder(this)

        builder.setListener(this)
        builder.enablePendingPurchases()

        billingClient = builder.build()

        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                val response_code = billingResult.responseCode
                // Details and existing purchases are queried only after the connection reports OK,
                // so no query runs on a failed setup.
                if (response_code == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                    queryProductPurchases(true)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun querySkuDetails() {
        // Only the monthly subscription product is requested, as a subscription type.
        val skuList = ArrayList<String>()
        skuList.add("com.lorrevio.sub.prmonthly")

        var params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null) {
                    // If several details come back, the last one in the list is kept.
                    for (skuDetails in skuDetailsList) {
                        prmonthlySKUDetails = skuDetails
                    }
                }
            }
            else {
                skuDetailsResultCode = billingResult.responseCode
            }
        }
    }

    fun queryProductPurchases(validatePurchase: Boolean) {
        // Reads the subscriptions the client currently knows about; with no purchases the list is
        // empty and nothing changes.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()

        billingClient.queryPurchasesAsync(params) { _, purchases ->
            for (purchase: Purchase in purchases) {
                if ("com.lorrevio.sub.prmonthly" in purchase.products) {
                    // The first matching purchase found while none is current is stored with a
                    // state reset.
                    if (purchase_ == null) {
                        setCurrentPurchase(purchase, true)
                    }

                    // With validation on, the reply replaces subscriptionDetails through
                    // processValidatePurchaseReturnData; with it off, purchase_ is replaced each
                    // time without touching the state.
                    if (validatePurchase) {
                        Billing.validatePurchase(purchase, {
                            processValidatePurchaseReturnData(it)
                        })
                    }
                    else { // just set purchase_
                        setCurrentPurchase(purchase, false)
                    }
                }
            }
        }
    }

    fun refreshPurchase(validatePurchase: Boolean) {
        queryProductPurchases(validatePurchase)
    }

    /**
     * Stored under SavedStateCurrentTab in the same bundle that each screen controller writes
     * into.
     */
    fun saveState(savedInstanceState: Bundle) {
        savedInstanceState.putInt(SavedStateCurrentTabKey, currentTab)
    }

    /**
     * The flow always uses the cached monthly SKU details; productID is only kept so
     * handlePurchase can recognize the result when it arrives.
     */
    fun purchaseSubscription(productID: String) {
        var skuDetails = prmonthlySKUDetails

        if (skuDetails != null) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()

            expectedPurchaseSKU = productID

            billingClient.launchBillingFlow(this, flowParams);
        }
    }

    /**
     * The activity writes its own tab first, then each screen controller adds its state to the
     * same bundle.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        saveState(savedInstanceState)
        playerViewController?.saveState(savedInstanceState)
        searchViewController.saveState(savedInstanceState)
        playlistsViewController.saveState(savedInstanceState)

        infoViewController?.saveState(savedInstanceState)

    }

    /**
     * The dialog is told before its view is attached; bringToFront puts it above the main view and
     * any earlier dialogs.
     */
    fun showDialog(dialogViewController: DialogViewController) {
        dialogViewController.willBecomeFrontmost()

        mainFrameContainer.addView(dialogViewController.view())

        dialogViewController.view().bringToFront()
    }

    fun removeDialog(dialogViewController: DialogViewController) {
        mainFrameContainer.removeView(dialogViewController.view())
    }

    /**
     * Uses the same overlay stacking as showDialog, in the root container above the tabbed main
     * view.
     */
    fun showSubscribeViewController(viewController: SubscribeViewController) {
        viewController.willBecomeFrontmost()

        mainFrameContainer.addView(viewController.view())

        viewController.view().bringToFront()
    }

    fun removeSubscribeViewController(viewController: SubscribeViewController) {
        mainFrameContainer.removeView(viewController.view())
    }

    /**
     * The song and its list are set before switching tabs, so the player already has them when the
     * navigation listener brings it forward.
     */
    fun showPlayer(song: Song, customVersion: CustomVersion?, objectList: MutableList<PlaylistObject>) {
        playerViewController?.setSong(song, customVersion, objectList)

        showPlayer()
    }

    fun showPlayer(song: Song, customVersion: CustomVersion?, @Suppress("UNUSED_PARAMETER") unused: Any?, objectList: MutableList<PlaylistObject>) {
        showPlayer(song, customVersion, objectList)
    }

    fun showPlayer() {
        navView.selectedItemId = R.id.navigation_player
    }

    /**
     * The default of -1 is passed on unchanged to the playlists controller before its tab is
     * selected.
     */
    fun showPlaylists(showPlaylist: Int = -1) {
        playlistsViewController.playlistToShow = showPlaylist
        navView.selectedItemId = R.id.navigation_playlists
    }

    fun showSearch() {
        navView.selectedItemId = R.id.navigation_search
    }

    fun showSubscriptionDetails() {
        // The flag is set before the tab switch, so it is already set when the info controller is
        // brought to the front.
        infoViewController?.gotoDetails = true
        showInfo()
    }

    fun showInfo() {
        navView.selectedItemId = R.id.navigation_info
    }

    fun showLogoutDialog() {
        LogoutDialogFragment.show(supportFragmentManager) { viewModel.onLogout() }
    }

    fun showDeleteAccountDialog() {
        DeleteAccountDialogFragment.show(supportFragmentManager) { viewModel.onDeleteAccount() }
    }

    fun checkSubscriptionPopup() {
        viewModel.checkSubscriptionPopup()
    }

    fun subActive() {
        viewModel.subscriptionActive()
    }

    fun userAccess() {
        viewModel.updateUserAccess()
    }

    /**
     * Crash reporting is switched off while a song is streamed and on again afterwards.
     */
    fun disableFirebase() {
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(false)
    }

    fun enableFirebase() {
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    /**
     * A dialog that is not cancelable can only be closed with its OK button, not by tapping
     * outside or pressing back.
     */
    fun alert(alertTitle: String, message: String) {
        var builder: AlertDialog.Builder = AlertDialog.Builder(this)

        builder.setNeutralButton("OK", null)

        var alertDialog: AlertDialog = builder.create()

        alertDialog.setTitle(alertTitle)
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)

        alertDialog.show()
    }

    fun alertSubscriptionPaused() {
        var builder: AlertDialog.Builder = AlertDialog.Builder(this)

        builder.setNegativeButton("Cancel", null)

        // The neutral button opens the info tab on subscription details, while Cancel only closes
        // the dialog.
        builder.setNeutralButton("View Subscription Details") { _: DialogInterface, _: Int ->
            showSubscriptionDetails()
        }

        var alertDialog: AlertDialog = builder.create()

        alertDialog.setTitle("Subscription Paused")
        alertDialog.setMessage("Your subscription has been paused.")
        alertDialog.setCancelable(false)

        alertDialog.show()
    }

    fun alertSubscriptionStateUnknown() {
        var builder: AlertDialog.Builder = AlertDialog.Builder(this)

        builder.setNegativeButton("Cancel", null)

        builder.setNeutralButton("View Subscription Details") { dialogInterface: DialogInterface, i: Int ->
            showSubscriptionDetails()
        }

        var alertDialog: AlertDialog = builder.create()

        alertDialog.setTitle("Subscription status error")
        alertDialog.setMessage("Your subscription status could not be determined.")
        alertDialog.setCancelable(false)

        alertDialog.show()
    }

    private fun setupNavbar() {
        // Each branch runs the same order, willBecomeFrontmost, bringToFront, didBecomeFrontmost,
        // then records the tab; returning true marks the item as selected.
        navView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_player -> {
                    playerViewController?.willBecomeFrontmost()
                    playerViewController?.view()?.bringToFront()
                    playerViewController?.didBecomeFrontmost()
                    currentTab = PlayerTab
                }
                R.id.navigation_playlists -> { // playlists
                    playlistsViewController.willBecomeFrontmost()
                    playlistsViewController.view().bringToFront()
                    playlistsViewController.didBecomeFrontmost()
                    currentTab = PlaylistTab
                }
                R.id.navigation_search -> {
                    searchViewController.willBecomeFrontmost()
                    searchViewController.view().bringToFront()
                    searchViewController.didBecomeFrontmost()
                    currentTab = SearchTab
                }
                R.id.navigation_info -> {
                    infoViewController?.willBecomeFrontmost()
                    infoViewController?.view()?.bringToFront()
                    infoViewController?.didBecomeFrontmost()
                    currentTab = InfoTab
                }
                else -> {
                    currentTab = PlaylistTab
                }
            }
            true
        }
    }

    /**
     * Assigned in onCreate to forward focus changes to handleAudioFocusChange.
     */
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null

    fun handleAudioFocusChange(focusChange: Int) {

    }

    /**
     * Because super is not called, the default back handling never runs, so the activity is not
     * finished by the back key.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // We use this to completely eat
        // the back button for this app
    }

}
