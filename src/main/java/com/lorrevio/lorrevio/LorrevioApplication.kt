/*
 * Starts the app process: once Hilt has injected the application, it turns on Crashlytics crash
 * collection, registers two notification channels and configures the RevenueCat Purchases
 * singleton. These steps run in onCreate in a fixed order, before any activity or service of the
 * app starts, so both channels exist before anything posts to them.
 */
package com.lorrevio.lorrevio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp
class LorrevioApplication : Hilt_LorrevioApplication() {

    /**
     * Hilt fills this during super.onCreate(), so it must not be read before that call returns.
     */
    @Inject
    lateinit var userDataStore: UserDataStore

    override fun onCreate() {
        super.onCreate()
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

        // If a channel with this ID already exists, creating it again only refreshes its name and
        // description and keeps the user's importance choice, so running this on every launch does
        // not undo user settings.
        notificationChannel()
        firebaseNotificationChannel()
        setupRevenueCat()
    }

    private fun notificationChannel() {
        val channelName = getString(R.string.lorrevio_notification_channel_name)
        val channelId = getString(R.string.lorrevio_notification_channel_id)
        val descriptionText = getString(R.string.lorrevio_notification_channel_desc)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.description = descriptionText

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun firebaseNotificationChannel() {
        val channelName = getString(R.string.firebase_notification_channel_name)
        val channelId = getString(R.string.firebase_notification_channel_id)
        val descriptionText = getString(R.string.firebase_notification_channel_desc)
        // Default importance lets these notifications make sound but not pop up as heads-up
        // banners, unlike the high-importance app channel above.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.description = descriptionText

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun setupRevenueCat() {
        // Set before configure so the configuration step itself is logged in full detail.
        Purchases.logLevel = LogLevel.VERBOSE
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build()
        )
    }
}
