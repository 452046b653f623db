/*
 * Builds the app-wide JSON settings and two file-backed DataStores, one for in-app review
 * preferences and one for user data. Each DataStore uses its injected serializer and its own file
 * in the app's files directory. Both are singletons, so only one instance ever opens each file.
 */
package com.lorrevio.lorrevio.di

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.lorrevio.lorrevio.core.data.InAppReviewPref
import com.lorrevio.lorrevio.core.data.InAppReviewPrefSerializer
import com.lorrevio.lorrevio.core.data.UserData
import com.lorrevio.lorrevio.core.data.UserDataSerializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

/**
 * Description: DI for DataStore
 */
@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {
    /**
     * Each file name must stay unique and unchanged: two DataStores on one file clash, and
     * renaming a file leaves previously saved data unread.
     */
    private const val DATA_STORE_REVIEW_PREF_FILE_NAME = "in_app_review.json"
    private const val DATA_STORE_USER_PREF_FILE_NAME = "user_pref.json"

    @Singleton
    @Provides
    fun provideJson(): Json = Json {
        // Lenient decoding skips unknown keys, and with explicitNulls off, missing nullable fields
        // decode as null instead of failing.
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * SupervisorJob keeps one failed write from cancelling the store's scope, and the IO
     * dispatcher suits file work.
     */
    @Singleton
    @Provides
    fun provideInAppReviewPrefDataStore(
        @ApplicationContext appContext: Context,
        serializer: InAppReviewPrefSerializer
    ): DataStore<InAppReviewPref> =
        DataStoreFactory.create(
            serializer = serializer,
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        ) { appContext.dataStoreFile(DATA_STORE_REVIEW_PREF_FILE_NAME) }


    @Singleton
    @Provides
    fun provideUserPrefDataStore(
        @ApplicationContext appContext: Context,
        serializer: UserDataSerializer
    ): DataStore<UserData> =
        DataStoreFactory.create(
            serializer = serializer,
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        ) { appContext.dataStoreFile(DATA_STORE_USER_PREF_FILE_NAME) }
}
