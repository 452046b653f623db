/*
 * Builds the repositories by hand from the same provider functions the DI modules use, and points
 * them at a BackendStub through a system property that is set before any provider runs. Each test
 * then makes real HTTP round trips and reads the user DataStore to see what the repositories
 * stored. tearDown stops the stub and clears the property.
 */
package com.lorrevio.lorrevio.data

import android.app.Application
import com.google.firebase.FirebaseApp
import com.lorrevio.lorrevio.core.data.UserDataSerializer
import com.lorrevio.lorrevio.core.datastore.impl.UserDataStoreImpl
import com.lorrevio.lorrevio.data.auth.AuthRepositoryImpl
import com.lorrevio.lorrevio.data.di.DataModule
import com.lorrevio.lorrevio.data.usecase.impl.LogoutUseCaseImpl
import com.lorrevio.lorrevio.data.user.UserRepositoryImpl
import com.lorrevio.lorrevio.data.user.dto.UserDetailsRequest
import com.lorrevio.lorrevio.di.BACKEND_PROPERTY
import com.lorrevio.lorrevio.di.DataStoreModule
import com.lorrevio.lorrevio.di.NetworkModule
import com.lorrevio.lorrevio.di.PlatformModule
import com.lorrevio.stubs.backend.BackendStub
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.serializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's repositories, built as the DI modules build them, against the backend stand-in:
 * the account flow, a server error's text, and logout on HTTP 401.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendRepositoryTest {
    /**
     * This is a field initializer, and JUnit creates a new instance for each test, so each test
     * gets its own stub on its own temporary directory.
     */
    private val stub = BackendStub(Files.createTempDirectory("backend").toFile()).start()
    private lateinit var userStore: UserDataStoreImpl
    private lateinit var auth: AuthRepositoryImpl
    private lateinit var users: UserRepositoryImpl

    @Before
    fun setUp() {
        System.setProperty(BACKEND_PROPERTY, stub.url)
        val context = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(context)
        val json = DataStoreModule.provideJson()
        val dispatchers = PlatformModule.provideCoroutineDispatcher()
        val appConfig = PlatformModule.provideAppConfig()
        userStore = UserDataStoreImpl(
            DataStoreModule.provideUserPrefDataStore(context, UserDataSerializer(json)), dispatchers
        )
        // The header interceptor is given userStore; http401LogsTheUserOut depends on this to send
        // the expired token it writes to the store.
        val client = NetworkModule.provideOkhttpClient(
            setOf(
                NetworkModule.provideHeaderInterceptor(appConfig, userStore),
                NetworkModule.httpLoggingInterceptor(appConfig)
            )
        )
        val retrofit = NetworkModule.provideDashRetrofit(json, appConfig, client)
        // The logout use case inside the handler clears the store when a reply is 401, as the last
        // test shows.
        val handler = ResponseHandler(json, LogoutUseCaseImpl(userStore, PlatformModule.provideCoroutineScope()))
        // Both repositories share one handler and one store, so a session signed in through auth
        // authorizes the later calls made through users.
        auth = AuthRepositoryImpl(dispatchers, handler, userStore, DataModule.provideAuthService(retrofit))
        users = UserRepositoryImpl(dispatchers, handler, userStore, DataModule.provideUserService(retrofit))
    }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty(BACKEND_PROPERTY)
    }

    @Test
    fun signUpVerifySignInAndReadTheProfile() = runBlocking {
        val email = "ada@example.com"
        assertTrue(auth.signUp(email, "Secret123", false) is NetworkResponse.Success)
        // codeFor returns the code the stub issued to this address; the !! fails the test if
        // sign-up issued none.
        assertTrue(auth.verify(email, stub.codeFor(email)!!) is NetworkResponse.Success)
        // The cast throws if the reply is an Error, which fails the test at this line.
        val session = auth.signIn(email, "Secret123") as NetworkResponse.Success
        assertTrue(session.data.isVerified)
        val profile = UserDetailsRequest("Ada", "Lovelace", null, "Italy", null, null, null, null, null, listOf("Opera"))
        assertTrue(users.createUser(profile) is NetworkResponse.Success)

        // The checks below read the store, not the reply, so getUser must write the user id and
        // the profile's first name into userStore.
        assertTrue(users.getUser() is NetworkResponse.Success)
        val stored = userStore.data.first()
        assertEquals(session.data.userId, stored.userId)
        assertEquals("Ada", stored.extraData?.firstName)
    }

    @Test
    fun aServerErrorCarriesTheServersText() = runBlocking {
        val response = auth.signIn("nobody@example.com", "Secret123") as NetworkResponse.Error
        // The expected text joins a fixed title and the server's message with a newline.
        assertEquals("Sign-in failed\nWrong e-mail or password", response.message.asString(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun aReplyWithASuccessFlagStillDecodesItsData() {
        val reply = """{"data":"ok","success":true}"""
        // Decodes without any server, to show that a success key in the reply does not stop
        // BaseResponse from reading data.
        assertEquals("ok", DataStoreModule.provideJson().decodeFromString(BaseResponse.serializer(String.serializer()), reply).data)
    }

    @Test
    fun http401LogsTheUserOut() = runBlocking {
        // update returns the data after the change; its fcmToken is kept so the test can check
        // later that logout leaves it alone.
        val fcmToken = userStore.update { it.copy(token = "expired", email = "ada@example.com", userId = 7) }.fcmToken
        assertTrue(users.deleteUser() is NetworkResponse.Error)
        // The logout use case runs on its own coroutine scope, so the test waits up to five
        // seconds for a state with an empty token instead of reading the store once.
        val after = withTimeout(5_000) { userStore.data.first { it.token.isEmpty() } }
        // Logout clears the email and the user id but keeps the FCM token.
        assertEquals("", after.email)
        assertEquals(null, after.userId)
        assertEquals(fcmToken, after.fcmToken)
    }
}
