/*
 * Requests the current Firebase Cloud Messaging registration token asynchronously and passes it to
 * the supplied callback once the task completes.
 */
package com.lorrevio.lorrevio.service

import com.google.firebase.messaging.FirebaseMessaging

import timber.log.Timber

object FcmToken {

    fun setFcmToken(onTokenSuccess: (fcmToken: String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag("FcmDebug").d("Fetching FCM registration token failed ${task.exception}")
                // On failure the callback is never invoked; only a debug log records the
                // exception.
                return@addOnCompleteListener
            }

            val fcmToken = task.result
            Timber.tag("FcmDebug").d("Fcm -> $fcmToken")
            onTokenSuccess(fcmToken)
        }
    }
}
