/*
 * Stores subscription details, the purchased products and the purchase time, in the in-app review
 * store, writing them asynchronously on the view model's coroutine scope.
 */
package com.lorrevio.lorrevio.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrevio.lorrevio.core.datastore.InAppReviewStore
import com.lorrevio.lorrevio.utils.billing.StoreProducts
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class IntroViewModel @Inject constructor(
    private val inAppReviewStore: InAppReviewStore
) : ViewModel() {

    /**
     * The returned Job lets the caller wait for or cancel the write; copy keeps every other stored
     * field as it was.
     */
    fun updateSubscription(products: StoreProducts, purchaseTime: Long): Job =
        viewModelScope.launch {
            inAppReviewStore.update {
                it.copy(
                    subscriptionTime = purchaseTime,
                    product = products
                )
            }
        }

}
