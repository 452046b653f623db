package com.lorrevio.lorrevio.host

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.os.Process
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import androidx.test.runner.lifecycle.Stage
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.lorrevio.lorrevio.common.Descriptions
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.stubs.backend.BackendStub
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowServiceManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The host's part of starting the app under Robolectric, for tests and the start command (which
 * run with @LazyApplication(ON), so that this happens before the application is created): the
 * backend stand-in is started and the app pointed at it, the install-time permissions that a
 * device grants are granted, the framework credential service is taken away, and the activities
 * that the last test left running are ended. Then the manifest's application and launcher activity
 * start as on a device.
 */
object AppHost {
    val backend: BackendStub by lazy {
        BackendStub(File("target/backend-data").apply { mkdirs() }).start()
    }

    /** The last start's activity monitor; Robolectric makes a new one for each test. */
    private var lastMonitor: ActivityLifecycleMonitor? = null

    fun startApplication(): Application {
        // A new process has no activities. Those that the last test left running would still
        // collect the app's singletons, OverlayManager's messages among them, and show each
        // message in a dialog of their own; they end here, as the old process's activities do.
        lastMonitor?.let { monitor ->
            val instrumentation = InstrumentationRegistry.getInstrumentation()
            monitor.getActivitiesInStage(Stage.RESUMED).forEach { instrumentation.callActivityOnPause(it) }
            Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }
                .forEach { instrumentation.callActivityOnDestroy(it) }
        }
        lastMonitor = ActivityLifecycleMonitorRegistry.getInstance()
        // set for each start: tests with a stand-in of their own point the setting elsewhere
        System.setProperty("lorrevio.backend", backend.url)
        // a new process on a device; Robolectric keeps these app singletons from the last test
        Descriptions.clearSelected()
        Genres.clearSelected()
        // package-private in Robolectric, and the only way before the application exists
        ShadowInstrumentation::class.java
            .getDeclaredMethod("grantPermissions", Int::class.java, Int::class.java, Array<String>::class.java)
            .apply { isAccessible = true }
            .invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()), Process.myPid(), Process.myUid(),
                arrayOf(Manifest.permission.INTERNET, Manifest.permission.POST_NOTIFICATIONS))
        // Firebase Sessions binds to its service when the app starts; Robolectric hands it a null
        // binder (a crash on a Firebase thread) unless a service is registered first.
        ShadowInstrumentation::class.java
            .getDeclaredMethod("setComponentNameAndServiceForBindService", ComponentName::class.java, IBinder::class.java)
            .apply { isAccessible = true }
            .invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                ComponentName("com.lorrevio.lorrevio", "com.google.firebase.sessions.SessionLifecycleService"),
                Messenger(Handler(Looper.getMainLooper())).binder)
        // A device without a credential provider, as Robolectric's framework credential service
        // never answers: Google sign-in fails at once instead of waiting forever.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // On a device FirebaseInitProvider has done this before the application's onCreate.
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { app, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) FirebaseApp.initializeApp(app)
        }
        return RuntimeEnvironment.getApplication()
    }

    /**
     * An account with [email] at the stand-in, verified, and its session stored in the app's user
     * data store as a sign-in leaves it; call after [startApplication], before the activity starts.
     */
    fun signIn(email: String, password: String = "Secret123"): String {
        val session = account(email, password)
        val token = Regex("\"token\":\"([^\"]+)\"").find(session)!!.groupValues[1]
        val userId = Regex("\"id\":(\\d+)").find(session)!!.groupValues[1]
        File(RuntimeEnvironment.getApplication().filesDir, "datastore/user_pref.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"token":"$token","email":"$email","userId":$userId,"isOnboarded":true}""")
        return token
    }

    /** Test code only: Play answers that the monthly subscription is bought with [token], and the stand-in holds it in [state]. */
    fun pay(activity: MainActivity, token: String, state: Int) {
        backend.setPurchaseState(token, state)
        activity.expectedPurchaseSKU = "com.lorrevio.sub.prmonthly"
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase("""{"productId":"com.lorrevio.sub.prmonthly","purchaseToken":"$token",""" +
                """"purchaseState":0,"acknowledged":true}""", "sig")))
    }

    /** A verified account at the stand-in, not signed in to the app; returns the stand-in's session reply. */
    fun account(email: String, password: String = "Secret123"): String {
        post("/api/register", """{"email":"$email","password":"$password"}""")
        return post("/api/verify", """{"email":"$email","verification_code":"${backend.codeFor(email)}"}""")
    }

    private fun post(path: String, json: String): String {
        val connection = URL(backend.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** Starts the activity that the manifest names as launcher. */
    fun launch(): Activity {
        val app = startApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Starts the activity that [activity] started last, or returns null when it started none. */
    fun follow(activity: Activity): Activity? = shadowOf(activity).nextStartedActivity?.let { start(it) }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
