/*
 * Supplies app-wide singletons: a fixed build configuration, the dispatcher set, one shared
 * background scope, and the billing manager that runs its work in that scope.
 */
package com.lorrevio.lorrevio.di

import android.content.Context
import android.os.Build
import com.lorrevio.lorrevio.billing.GooglePlaySubManager
import com.lorrevio.lorrevio.common.AppConfig
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Description: Provide app related dependency e.g. Dispatchers, Config
 */
@Module
@InstallIn(SingletonComponent::class)
object PlatformModule {

    @Provides
    @Singleton
    fun provideAppConfig(): AppConfig {
        // isDebug is false here, so the network logging interceptor logs nothing; device model and
        // brand are read once, when this is first created.
        return AppConfig(baseUrl = backendUrl("https://api.vendor.example/api/"),
            isDebug = false,
            versionCode = 96,
            versionName = "2.0.26",
            applicationId = "com.lorrevio.lorrevio",
            fileProvider = "com.lorrevio.lorrevio.provider",
            model = Build.MODEL,
            brand = Build.BRAND)
    }

    @Provides
    @Singleton
    fun provideCoroutineDispatcher(): CoroutineDispatchers {
        // Code that takes this interface instead of calling Dispatchers directly can be given
        // other dispatchers by replacing this binding.
        return object : CoroutineDispatchers {
            override val io: CoroutineDispatcher get() = Dispatchers.IO
            override val main: CoroutineDispatcher get() = Dispatchers.Main
            override val default: CoroutineDispatcher get() = Dispatchers.Default
        }
    }

    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope {
        // With SupervisorJob, a failing child coroutine fails alone without cancelling the scope
        // or its sibling coroutines.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    @Provides
    @Singleton
    fun provideSubManager(@ApplicationContext context: Context, coroutineScope: CoroutineScope): GooglePlaySubManager {
        return GooglePlaySubManager(context, coroutineScope)
    }
}
