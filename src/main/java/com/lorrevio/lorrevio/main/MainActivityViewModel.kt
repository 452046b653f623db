/*
 * Connects the main screen to the user, subscription and review stores and turns their data into
 * one-shot UI events. Events go out through the sideEffect flow, and deletion progress goes out
 * through isLoading. While the user is authorized, every change to the user data re-runs an access
 * check, and that check can ask the screen to refresh shares. The review prompt is driven by a
 * long-lived collector on the review store, and updateSubscription feeds that collector. Writes to
 * the stores run on the IO dispatcher.
 */
package com.lorrevio.lorrevio.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrevio.lorrevio.billing.RevenueCatManager
import com.lorrevio.lorrevio.billing.hasMonthlySub
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.common.OverlayManager
import com.lorrevio.lorrevio.core.data.isAuthorized
import com.lorrevio.lorrevio.core.datastore.InAppReviewStore
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.legacy.LegacyRepository
import com.lorrevio.lorrevio.data.subscription.SubscriptionRepository
import com.lorrevio.lorrevio.data.usecase.LogoutUseCase
import com.lorrevio.lorrevio.data.user.UserRepository
import com.lorrevio.lorrevio.utils.billing.StoreProducts
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.temporal.ChronoUnit
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val inAppReviewStore: InAppReviewStore,
    private val userDataStore: UserDataStore,
    private val dispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    private val logout: LogoutUseCase,
    private val subRepository: SubscriptionRepository,
    private val legacyRepository: LegacyRepository,
) : ViewModel() {

    /**
     * This flow has no replay and no buffer. An event emitted while nothing is collecting is
     * dropped, and emit suspends until every active collector has taken the event.
     */
    private val _sideEffect: MutableSharedFlow<MainActivitySideEffect> = MutableSharedFlow()
    val sideEffect: SharedFlow<MainActivitySideEffect> = _sideEffect
        .asSharedFlow()

    /**
     * This is a flow of the stored user record. It emits again after every update to
     * userDataStore, including the FCM token and onboarded writes made below.
     */
    val currentUserData = userDataStore.data

    /**
     * This flag is true only while a delete-account request is in flight. onDeleteAccount checks
     * it so that a repeated tap is ignored.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    init {
        viewModelScope.launch {
            // The collection is sequential, so the access request for one emission finishes before
            // the next user record is handled. Records for users who are not authorized are
            // skipped.
            currentUserData.collect {
                if (it.isAuthorized().not()) return@collect
                val result = userRepository.userAccess()
                when (result) {
                    is NetworkResponse.Error -> Unit
                    is NetworkResponse.Success -> {
                        // Either flag is enough to request a shares refresh. A network error emits
                        // nothing.
                        if (result.data.hasCompleteCollection || result.data.choralStudent) {
                            _sideEffect.emit(MainActivitySideEffect.UpdateSharesByMe)
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
        }
    }

    /**
     * Each call starts a new collector that never completes on its own. Every store write,
     * including the ones made inside this block, emits again and runs the check once more.
     */
    fun checkForReview() = viewModelScope.launch(dispatchers.io) {
        inAppReviewStore.data.collect { data ->
            Timber.tag("ReviewDebug").d("isSubscriber -> ${data.product != null}")
            // A review is never offered until updateSubscription has stored a product.
            if (data.product == null) return@collect
            val currentTime = Date().time
            val lastShown = data.lastShown
            val subscriptionTime = data.subscriptionTime
            val viewedCount = data.showCount
            val sub = data.product
            val monthDuration = if (sub == StoreProducts.SubMonthly)
                Duration.of(60L, ChronoUnit.DAYS).toMillis()
            else
                Duration.of(30L, ChronoUnit.DAYS).toMillis()
            // A lastShown of 0 means no baseline exists yet, so nothing is shown. For example,
            // with lastShown at 1,000 and currentTime at 1,000 plus 31 days in milliseconds, a
            // 30-day window gives true.
            val isAfterMonth = if (lastShown == 0L) false
            else currentTime - lastShown > monthDuration

            Timber.tag("ReviewDebug").d("LastShown -> $lastShown")
            Timber.tag("ReviewDebug").d("CurrentMil -> $currentTime")
            Timber.tag("ReviewDebug").d("MonthDuration -> $monthDuration")
            Timber.tag("ReviewDebug").d("isDurationPassed -> $isAfterMonth")
            Timber.tag("ReviewDebug").d("Count -> $viewedCount")

            // The prompt appears at most MAX_REVIEW_CHECK_COUNT times in total, and only after the
            // full window has passed since the last baseline.
            if (viewedCount < MAX_REVIEW_CHECK_COUNT && isAfterMonth) {
                Timber.tag("ReviewDebug").d("***************************")
                Timber.tag("ReviewDebug").d("Show Bottom Sheet Triggered")
                Timber.tag("ReviewDebug").d("***************************")
                _sideEffect.emit(MainActivitySideEffect.ShowInAppReview)
                // Storing the new count and the current time makes the next emission measure from
                // now. That emission therefore does not show the prompt again straight away.
                inAppReviewStore.update {
                    it.copy(
                        showCount = viewedCount + 1,
                        lastShown = currentTime
                    )
                }
            }
            // On the first pass, the subscription time becomes the baseline. The store then emits
            // again, and from that point the elapsed time is measured from the subscription.
            if (data.lastShown == 0L) {
                inAppReviewStore.update { it.copy(lastShown = subscriptionTime) }
            }
        }
    }

    /**
     * Writing the product and time here is what enables the review collector in checkForReview.
     */
    fun updateSubscription(product: StoreProducts, subscriptionTime: Long) =
        viewModelScope.launch(dispatchers.io) {
            inAppReviewStore.update {
                it.copy(
                    subscriptionTime = subscriptionTime,
                    product = product
                )
            }
        }

    fun setFcmToken(token: String) = viewModelScope.launch(dispatchers.io) {
        userDataStore.update {
            it.copy(
                fcmToken = token
            )
        }
    }

    fun onLogout() {
        logout.logout()
    }

    /**
     * The check and the set both happen on the calling thread before the coroutine starts. A
     * second call made before the first one finishes therefore returns early.
     */
    fun onDeleteAccount() {
        val result = isLoading.value
        if (result) return
        _isLoading.value = true
        viewModelScope.launch {
            // On success the account is logged out through the logout use case. On failure the
            // server message is shown in an error overlay.
            when (val res = userRepository.deleteUser()) {
                is NetworkResponse.Error -> OverlayManager.errorOverlay(description = res.message)
                is NetworkResponse.Success -> onLogout()
            }
            // The flag is cleared on both outcomes, so a later attempt is possible.
            _isLoading.value = false
        }
    }

    fun onboarded() = viewModelScope.launch(dispatchers.io) {
        userDataStore.update {
            it.copy(
                isOnboarded = true
            )
        }
    }

    /**
     * The dialog event is emitted only when the settings response is exactly true. Errors are only
     * logged.
     */
    fun checkSubscriptionPopup() = viewModelScope.launch(dispatchers.io) {
        when (val response = userRepository.userSettings()) {
            is NetworkResponse.Error -> Timber.tag("ReviewDebug")
                .d("Error -> ${response.message}")
            is NetworkResponse.Success -> if (response.data == true)
                _sideEffect.emit(MainActivitySideEffect.ShowVisitWebDialog)
        }
    }

    fun updateUserAccess() = viewModelScope.launch(dispatchers.io) {
        userRepository.userAccess()
    }

    fun subscriptionActive() = viewModelScope.launch(dispatchers.io) {
        val user = currentUserData.first()
        // The read uses only the current user record. Unauthorized users make no subscription
        // request.
        if (!user.isAuthorized()) return@launch
        when (subRepository.subActive()) {
            is NetworkResponse.Error -> Unit
            is NetworkResponse.Success -> Unit
        }
    }

    private fun revenueCatSubStatus() = viewModelScope.launch(dispatchers.io) {
        // When the status is null, or no monthly subscription is found, the store is left
        // unchanged. This path only ever sets hasMonthlySub to true and never clears it.
        val info = RevenueCatManager.checkSubStatus()
        if (info == null) return@launch
        if (info.hasMonthlySub)
            userDataStore.update {
                it.copy(
                    userAccess = it.userAccess.copy(hasMonthlySub = true)
                )
            }
    }

    private companion object {
        /**
         * This is the maximum number of times checkForReview will show the review prompt.
         */
        const val MAX_REVIEW_CHECK_COUNT = 3
    }

}
