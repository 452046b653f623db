/*
 * Wraps the Play in-app review API: requestReview fetches a ReviewInfo, and the caller then passes
 * that same object to launchReviewFlow to show the review card.
 */
package com.lorrevio.lorrevio.appreview

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.tasks.await

import timber.log.Timber

class PlayInAppReview(context: Context) {
    private val manager: ReviewManager = ReviewManagerFactory.create(context)
    /**
     * Returns null when the request fails, after logging the error, so callers must skip launching
     * the flow in that case.
     */
    suspend fun requestReview(): ReviewInfo? {
        return runCatching {
            manager.requestReviewFlow().await()
        }.onFailure {
            Timber.tag("InAppReviewDebug").d("Failure $it")
        }.onSuccess {
            Timber.tag("InAppReviewDebug").d("Success $it")
        }.getOrNull()
    }

    /**
     * Both listeners only log; Play's success callback does not tell whether the user actually
     * left a review.
     */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) {
        manager.launchReviewFlow(activity, reviewInfo)
            .addOnFailureListener {
                Timber.tag("InAppReviewDebug").d("Launch Exp $it")
            }
            .addOnSuccessListener {
                Timber.tag("InAppReviewDebug").d("Launch Success $it")
            }
    }
}
