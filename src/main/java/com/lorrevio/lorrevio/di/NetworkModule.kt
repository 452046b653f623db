/*
 * Assembles the HTTP stack. Each interceptor provider adds to one Dagger set, the single
 * OkHttpClient installs every member of that set, and three Retrofit instances share that client
 * and JSON converter. The Retrofit instances differ only in base address: plain injection gets the
 * config-based one, and @Named selects the other two.
 */
package com.lorrevio.lorrevio.di

import android.content.Context
import com.lorrevio.lorrevio.common.AppConfig
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.data.HeaderInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Description: network module for hilt
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @IntoSet
    fun provideHeaderInterceptor(
        appConfig: AppConfig,
        preferences: UserDataStore,
    ): Interceptor {
        return HeaderInterceptor(appConfig, preferences)
    }

    /**
     * Records traffic for in-app inspection and shows a notification, keeping entries for one
     * hour. Bodies over 250,000 bytes are truncated, and no headers are masked.
     */
    @Provides
    @IntoSet
    fun provideChuckerInterceptor(@ApplicationContext context: Context): Interceptor {
        val collector = ChuckerCollector(
            context = context,
            // Toggles visibility of the notification
            showNotification = true,
            // Allows to customize the retention period of collected data
            retentionPeriod = RetentionManager.Period.ONE_HOUR
        )

        return ChuckerInterceptor.Builder(context)
            // The previously created Collector
            .collector(collector)
            // The max body content length in bytes, after this responses will be truncated.
            .maxContentLength(250_000L)
            // List of headers to replace with ** in the Chucker UI
            .redactHeaders(emptySet())
            // Read the whole response body even when the client does not consume the response completely.
            // This is useful in case of parsing errors or when the response body
            // is closed before being read like in Retrofit with Void and Unit types.
            .alwaysReadResponseBody(false)
            .build()
    }

    @Provides
    @IntoSet
    fun httpLoggingInterceptor(
        appConfig: AppConfig
    ): Interceptor {
        // Log lines go to Timber under the NETWORK tag at debug level.
        val logger = Timber.tag("NETWORK")

        return HttpLoggingInterceptor { message ->
            logger.d(message)
        }.apply {
            // Debug builds log full headers and bodies; otherwise requests pass through without
            // any logging.
            level = if (appConfig.isDebug) {
                Level.HEADERS
                Level.BODY
            } else Level.NONE
        }
    }

    /**
     * Connect times out after 20 s, and reads or writes after 60 s of inactivity; a stall longer
     * than that fails the call with a timeout.
     */
    @Provides
    @Singleton
    fun provideOkhttpClient(
        interceptors: Set<@JvmSuppressWildcards Interceptor>
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .apply {
                // Added as application interceptors, so each one sees a call once, outside
                // OkHttp's redirect and retry handling.
                interceptors.forEach(::addInterceptor)
            }
            .build()
    }

    /**
     * Default instance, with its base address taken from AppConfig; Retrofit's builder throws if
     * that address does not end in a slash.
     */
    @Singleton
    @Provides
    fun provideDashRetrofit(
        json: Json,
        appConfig: AppConfig,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(appConfig.baseUrl)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    @Named("Secure2")
    fun provideSecure2Retrofit(
        json: Json,
        appConfig: AppConfig,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(backendUrl("https://secure2.vendor.example/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    @Named("Secure3")
    fun provideSecure3Retrofit(
        json: Json,
        appConfig: AppConfig,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(backendUrl("https://secure3.vendor.example/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
            .build()
    }
}
