/*
 * Maps each data-store interface to its implementation in Hilt's singleton component, so any class
 * that injects the interface receives the implementation Dagger builds.
 */
package com.lorrevio.lorrevio.di

import com.lorrevio.lorrevio.core.datastore.InAppReviewStore
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.core.datastore.impl.InAppReviewStoreImpl
import com.lorrevio.lorrevio.core.datastore.impl.UserDataStoreImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Description: bind interface with implementation
 */
@Module
@InstallIn(SingletonComponent::class)
interface CoreBindModule {
    @Binds
    fun bindInAppReviewStore(impl: InAppReviewStoreImpl): InAppReviewStore

    @Binds
    fun bindUserDataStore(impl: UserDataStoreImpl): UserDataStore
}
