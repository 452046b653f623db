/*
 * Runs ValidatePurchaseTask and SubmitEmailTask over HTTP against a BackendStub on a local port.
 * setUp puts the stub's url in the BACKEND_PROPERTY system property so that the tasks post to it,
 * and tearDown stops the server and clears the property. validate() starts a task, waits for its
 * background part, then idles the main looper so the result callback runs before the result is
 * read. The tests assert on the parsed reply and on the file the stub writes in its data folder.
 */
package com.lorrevio.lorrevio.utils

import android.app.Application
import android.os.Looper
import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.di.BACKEND_PROPERTY
import com.lorrevio.lorrevio.utils.billing.ValidatePurchaseReturnData
import com.lorrevio.lorrevio.utils.billing.ValidatePurchaseTask
import com.lorrevio.lorrevio.utils.remote.SubmitEmailTask
import com.lorrevio.stubs.backend.BackendStub
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tasks that post to plain URLs, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerTasksTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own started server and
     * its own temporary data folder.
     */
    private val stub = BackendStub(Files.createTempDirectory("backend").toFile()).start()

    @Before
    fun setUp() = System.setProperty(BACKEND_PROPERTY, stub.url).let { }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty(BACKEND_PROPERTY)
    }

    /**
     * The token also forms orderId, so "paid-token" is expected back as "GPA.paid-token".
     */
    private fun purchase(token: String) = Purchase(
        """{"orderId":"GPA.$token","packageName":"com.lorrevio.lorrevio","productId":"com.lorrevio.sub.prmonthly",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","acknowledged":true}""", "sig")

    private fun validate(purchase: Purchase): ValidatePurchaseReturnData {
        var result: ValidatePurchaseReturnData? = null
        val task = ValidatePurchaseTask(purchase, {}, { result = it })
        // Waits up to 20 seconds for the background part. The main looper is then idled because
        // the result callback runs there, and result!! fails if the callback never ran.
        task.execute(0, 0, 0).get(20, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun validationGivesTheStateTheServerHoldsForThePurchase() {
        stub.setPurchaseState("paid-token", 1)
        val paid = validate(purchase("paid-token"))
        assertEquals(1, paid.subscriptionState)
        assertEquals("PR", paid.subType)
        assertEquals(true, paid.autoRenewing)
        assertEquals("GPA.paid-token", paid.orderID)
        // A token the server holds no state for gives subscriptionState 0.
        assertEquals(0, validate(purchase("unknown-token")).subscriptionState)
    }

    @Test
    fun submittedEmailReachesTheServer() {
        SubmitEmailTask("ada@example.com").execute(0, 0, 0).get(20, TimeUnit.SECONDS)
        // The data folder's emails.txt must contain just the address followed by one newline.
        assertEquals("ada@example.com\n", File(stub.dataDir, "emails.txt").readText())
    }
}
