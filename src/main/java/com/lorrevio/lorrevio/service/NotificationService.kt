/*
 * Handles Firebase Cloud Messaging events: incoming messages are only logged, while each new
 * registration token is written to the injected user data store on a background coroutine.
 */
package com.lorrevio.lorrevio.service

import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class NotificationService : Hilt_NotificationService() {

    @Inject
    lateinit var userDataStore: UserDataStore

    /**
     * Runs data store writes on the IO dispatcher; SupervisorJob keeps one failed update from
     * cancelling later ones launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.tag("NotificationDebug").d("onMessageReceived is Triggered")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag("NotificationDebug").d("onNewToken is Triggered")

        scope.launch {
            userDataStore.update {
                // Copies the stored record and replaces only the token field.
                it.copy(fcmToken = token)
            }
        }
    }
}
