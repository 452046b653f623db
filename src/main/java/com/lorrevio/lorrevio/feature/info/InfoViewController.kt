/*
 * Shows an information menu as a RecyclerView and swaps it for one sub-page at a time inside a
 * frame, with a back button that returns to the list. The adapter calls showInfoPage for each
 * tapped item. That either builds a sub-page controller and hands it to gotoPage, or passes the
 * request to the host MainActivity for dialogs, playlists and the login screen. showList undoes
 * gotoPage. infoPageNumber and gotoDetails decide whether subscription details are refreshed or
 * opened when the screen comes back to the front.
 */
package com.lorrevio.lorrevio.feature.info

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.feature.changepassword.ChangePasswordViewController
import com.lorrevio.lorrevio.feature.editprofile.EditProfileViewController
import com.lorrevio.lorrevio.feature.editprofile.EditProfileViewModel
import com.lorrevio.lorrevio.feature.info.adapter.InfoViewMenuItem
import com.lorrevio.lorrevio.feature.info.contact.InfoContactViewController
import com.lorrevio.lorrevio.feature.info.copyright.InfoCopyrightViewController
import com.lorrevio.lorrevio.feature.info.privacy.InfoPrivacyViewController
import com.lorrevio.lorrevio.feature.info.resources.InfoSheetMusicViewController
import com.lorrevio.lorrevio.feature.info.settings.InfoSettingsViewController
import com.lorrevio.lorrevio.feature.info.subscription.InfoSubscriptionDetailsViewController
import com.lorrevio.lorrevio.feature.info.using.InfoUsingViewController
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.login.LoginActivity
import com.lorrevio.lorrevio.login.LoginArgs
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Interface
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The context must be a MainActivity, because the cast at construction throws ClassCastException
 * otherwise.
 */
class InfoViewController(
    context: Context,
    private val viewModel: InfoViewModel
) : RelativeLayoutViewController(context) {
    /**
     * Set from outside to ask for the subscription details page; willBecomeFrontmost reads it and
     * always clears it.
     */
    var gotoDetails: Boolean = false
    var mainActivity: MainActivity = context as MainActivity
    /**
     * Created in updateUI; until then the flow collector's safe call drops any submitted list.
     */
    internal var infoListAdapter: InfoListAdapter? = null
    private lateinit var backButton: Button
    private var current: RelativeLayoutViewController? = null
    private var changePasswordViewController: ChangePasswordViewController? = null
    private var editProfileViewController: EditProfileViewController? = null
    private var infoContactViewController: InfoContactViewController? = null
    private var infoCopyrightViewController: InfoCopyrightViewController? = null
    private lateinit var frameView: FrameLayout
    private lateinit var infoListView: RecyclerView
    /**
     * Holds the last menu item chosen. showList sets it to InfoHeader and showInfoPage overwrites
     * it, so it also records items that only opened a dialog or another activity.
     */
    private var infoPageNumber: InfoViewMenuItem = InfoViewMenuItem.ProfileHeader
    private var infoPrivacyViewController: InfoPrivacyViewController? = null

    private var infoSettingsViewController: InfoSettingsViewController? = null

    private var infoSheetMusicViewController: InfoSheetMusicViewController? = null
    private var infoSubscriptionDetailsViewController: InfoSubscriptionDetailsViewController? =
        null
    private var infoUsingViewController: InfoUsingViewController? = null
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var titleLabel: TextView

    /**
     * Order matters here: the lateinit views must be found before updateUI uses infoListView, and
     * the adapter must exist before observerState starts pushing lists into it.
     */
    override fun onCreateView(inflater: LayoutInflater) {
        Timber.tag("CurrentScreen").d("InfoViewController")

        // Kept because every sub-page is inflated later with this inflater; opening a page before
        // onCreateView would throw UninitializedPropertyAccessException.
        layoutInflater = inflater

        val infoView = inflater.inflate(R.layout.info_view, null).apply {
            isSoundEffectsEnabled = false
            setBackgroundColor(Color.WHITE)
        }

        infoListView = infoView.findViewById<RecyclerView>(R.id.info_list).apply {
            layoutManager = LinearLayoutManager(this@InfoViewController.context)
            setBackgroundColor(Color.WHITE)
            isSoundEffectsEnabled = false
        }

        backButton = infoView.findViewById<Button>(R.id.back_button).apply {
            isSoundEffectsEnabled = false
            Interface.setButtonColorStates(this)
            visibility = View.GONE
            isSoundEffectsEnabled = false
            // If the profile has unsaved edits, the click only raises the view model's warning
            // flag and the sub-page stays visible; otherwise the list comes back.
            setOnClickListener {
                if (EditProfileViewModel.isEdited) {
                    EditProfileViewModel.showChangesNotSaved = true
                } else {
                    showList()
                }
            }
        }

        titleLabel = infoView.findViewById(R.id.info_title)
        frameView = infoView.findViewById(R.id.info_frame)

        updateUI()
        setView(infoView)
        observerState()
    }

    /**
     * flowWithLifecycle stops collecting when the activity falls below STARTED and starts again
     * when it returns, so menu updates reach the adapter only while it is visible.
     */
    private fun observerState(): Job = mainActivity.lifecycleScope.launch {
        viewModel.menu
            .flowWithLifecycle(mainActivity.lifecycle)
            .collect {
                infoListAdapter?.submitList(it)
            }
    }

    /**
     * If subscription details are already on screen they are refreshed in place; otherwise a
     * pending gotoDetails request opens them. For example, gotoDetails true with page InfoHeader
     * builds a new details page and then clears the flag.
     */
    override fun willBecomeFrontmost() {
        super.willBecomeFrontmost()
        if (infoPageNumber == InfoViewMenuItem.CurrentSubDetails) {
            (infoSubscriptionDetailsViewController)?.refreshInfo()
        } else if (gotoDetails) {
            gotoDetails = false
            gotoSubscriptionDetails()
            infoPageNumber = InfoViewMenuItem.CurrentSubDetails
        }
        // Clears the flag even when the first branch ran, so a request made while details were
        // showing is not acted on later.
        gotoDetails = false
    }

    override fun onViewLaidOut() {}

    /**
     * Returns from any sub-page to the menu; the sub-page view stays in the frame but the frame is
     * hidden.
     */
    private fun showList() {
        infoListView.visibility = View.VISIBLE
        infoListView.isEnabled = true
        frameView.visibility = View.GONE
        backButton.isEnabled = false
        backButton.visibility = View.GONE
        titleLabel.text = context.getString(R.string.info_help_topics)
        infoPageNumber = InfoViewMenuItem.InfoHeader
        // These references are cleared on leaving a sub-page; each show method builds a new
        // controller on the next tap anyway.
        infoSubscriptionDetailsViewController = null
        infoCopyrightViewController = null
        infoPrivacyViewController = null
        infoUsingViewController = null
        infoContactViewController = null
        infoSheetMusicViewController = null
        infoSettingsViewController = null
    }

    /**
     * The adapter gets showInfoPage as its click callback. It is seeded with the flow's current
     * value so the list is filled before the collector's first emission.
     */
    private fun updateUI() {
        infoListAdapter = InfoListAdapter(::showInfoPage)
        infoListView.adapter = infoListAdapter
        infoListAdapter?.submitList(viewModel.menu.value)
    }

    /**
     * Does the same refresh as the first branch of willBecomeFrontmost, and only while the
     * subscription details page is the recorded one.
     */
    @Suppress("UNUSED")
    fun onResume() {
        if (infoPageNumber == InfoViewMenuItem.CurrentSubDetails) {
            (infoSubscriptionDetailsViewController)?.let {
                it.refreshInfo()
            }
        }
    }

    /**
     * Clearing the frame first keeps exactly one sub-page view in it. The new controller becomes
     * current, the back button shows the arrow label, and the title is blanked.
     */
    private fun gotoPage(viewController: RelativeLayoutViewController?) {
        frameView.removeAllViews()
        frameView.addView(viewController?.view())
        infoListView.visibility = View.GONE
        viewController?.view()?.bringToFront()
        backButton.visibility = View.VISIBLE
        backButton.text = context.getString(R.string.info_help_topics_left_arrow)
        backButton.isEnabled = true
        frameView.visibility = View.VISIBLE
        titleLabel.text = ""
        this.current = viewController
    }

    /**
     * The callback passed to the controller runs showList, so the sub-page can close itself the
     * same way the back button does.
     */
    private fun navigateToChangePassword() {
        changePasswordViewController = ChangePasswordViewController(this.mainActivity) {
            showList()
        }
        changePasswordViewController?.createView(layoutInflater, null)
        gotoPage(changePasswordViewController)
    }

    /**
     * Starts LoginActivity on top of the main activity; this screen stays as it is underneath, and
     * infoPageNumber still becomes CreateProfile.
     */
    private fun navigateToCreateProfile() {
        mainActivity.apply {
            val loginIntent = LoginActivity.newInstance(
                this,
                LoginArgs(
                    true,
                    true
                )
            )
            mainActivity.startActivity(loginIntent)
        }
    }

    private fun navigateToEditProfile() {
        editProfileViewController = EditProfileViewController(this.mainActivity) {
            showList()
        }
        editProfileViewController?.createView(layoutInflater, null)
        gotoPage(editProfileViewController)
    }

    /**
     * Reached directly when there is nothing to validate, after validation finishes, and from
     * willBecomeFrontmost when gotoDetails is set.
     */
    private fun gotoSubscriptionDetails() {
        this.infoSubscriptionDetailsViewController =
            InfoSubscriptionDetailsViewController(this.mainActivity)
        infoSubscriptionDetailsViewController?.createView(layoutInflater, null)
        gotoPage(infoSubscriptionDetailsViewController)
    }

    /**
     * Each show method follows one pattern: build a controller on the main activity, inflate it
     * with the stored inflater, then hand it to gotoPage.
     */
    private fun showCopyright() {
        infoCopyrightViewController = InfoCopyrightViewController(this.mainActivity)
        infoCopyrightViewController?.createView(layoutInflater, null)
        gotoPage(infoCopyrightViewController)
    }

    private fun showPrivacy() {
        infoPrivacyViewController = InfoPrivacyViewController(this.mainActivity)
        infoPrivacyViewController?.createView(layoutInflater, null)
        gotoPage(infoPrivacyViewController)
    }

    private fun showUsing() {
        infoUsingViewController = InfoUsingViewController(this.mainActivity)
        infoUsingViewController?.createView(layoutInflater, null)
        gotoPage(infoUsingViewController)
    }

    private fun showContact() {
        infoContactViewController = InfoContactViewController(this.mainActivity)
        infoContactViewController?.createView(layoutInflater, null)
        gotoPage(infoContactViewController)
    }

    private fun showSettings() {
        infoSettingsViewController = InfoSettingsViewController(this.mainActivity)
        infoSettingsViewController?.createView(layoutInflater, null)
        gotoPage(infoSettingsViewController)
    }

    private fun showSheetMusic() {
        infoSheetMusicViewController =
            InfoSheetMusicViewController(this@InfoViewController.mainActivity)
        infoSheetMusicViewController?.createView(layoutInflater, null)
        gotoPage(infoSheetMusicViewController)
    }

    /**
     * Opens the details page, first validating the purchase the main activity reports if there is
     * one.
     */
    private fun showSubscriptionDetails() {
        val subscriptionIntent = true
        val purchase =
            mainActivity.getCurrentPurchase(subscriptionIntent)
        if (purchase != null) {
            // Indeterminate and not cancelable by the user, so it stays up until the second
            // validation callback cancels it.
            val validatingDialog = ProgressDialog.show(
                this@InfoViewController.mainActivity,
                "",
                this@InfoViewController.context.getString(R.string.checking_subscription_status),
                true,
                false
            )
            // The first callback passes the validation result to the main activity. Only the
            // second callback closes the dialog and navigates.
            Billing.validatePurchase(
                purchase,
                {
                    this@InfoViewController.mainActivity.processValidatePurchaseReturnData(
                        it
                    )
                },
                {
                    validatingDialog.cancel()
                    this@InfoViewController.gotoSubscriptionDetails()
                }
            )
            // Returning here stops the direct call below from opening a details page before
            // validation finishes.
            return
        }
        gotoSubscriptionDetails()
    }

    /**
     * The two playlist items differ only in the argument given to showPlaylists.
     */
    private fun gotoTop50VocalExercises() {
        mainActivity.showPlaylists(1)
    }

    private fun gotoAllVocalExercises() {
        mainActivity.showPlaylists(2)
    }

    /**
     * Called by the adapter for each tap. Items with no branch here, such as ProfileHeader and
     * InfoHeader, do nothing but still update infoPageNumber.
     */
    internal fun showInfoPage(menuItem: InfoViewMenuItem) {
        when (menuItem) {
            InfoViewMenuItem.AllVocalExercise -> gotoAllVocalExercises()
            InfoViewMenuItem.ChangePassword -> navigateToChangePassword()
            InfoViewMenuItem.Contact -> showContact()
            InfoViewMenuItem.Copyright -> showCopyright()
            InfoViewMenuItem.CurrentSubDetails -> showSubscriptionDetails()
            InfoViewMenuItem.DeleteAccount -> mainActivity.showDeleteAccountDialog()
            InfoViewMenuItem.CreateProfile -> navigateToCreateProfile()
            InfoViewMenuItem.EditProfile -> navigateToEditProfile()
            InfoViewMenuItem.Logout -> mainActivity.showLogoutDialog()
            InfoViewMenuItem.PrivacyPolicyAndTerms -> showPrivacy()
            InfoViewMenuItem.Settings -> showSettings()
            InfoViewMenuItem.SheetMusic -> showSheetMusic()
            InfoViewMenuItem.Top50VocalExercise -> gotoTop50VocalExercises()
            InfoViewMenuItem.UsingLorreVio -> showUsing()
            InfoViewMenuItem.SignIn -> navigateToSignIn()
            else -> {}
        }
        infoPageNumber = menuItem
    }

    /**
     * Works like navigateToCreateProfile but passes different LoginArgs, including a route string.
     */
    private fun navigateToSignIn() {
        mainActivity.apply {
            val loginIntent = LoginActivity.newInstance(
                this,
                LoginArgs(
                    false,
                    true,
                    "sign_in_route"
                )
            )
            startActivity(loginIntent)
        }
    }
}
