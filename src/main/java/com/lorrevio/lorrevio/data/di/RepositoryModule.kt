/*
 * Maps each repository and use-case interface to its implementation so callers can inject the
 * interface alone. @Binds has no body, and Dagger answers a request for the interface with the
 * binding that builds the Impl.
 */
package com.lorrevio.lorrevio.data.di

import com.lorrevio.lorrevio.data.auth.AuthRepository
import com.lorrevio.lorrevio.data.auth.AuthRepositoryImpl
import com.lorrevio.lorrevio.data.legacy.LegacyRepository
import com.lorrevio.lorrevio.data.legacy.LegacyRepositoryImpl
import com.lorrevio.lorrevio.data.subscription.SubscriptionRepository
import com.lorrevio.lorrevio.data.subscription.SubscriptionRepositoryImpl
import com.lorrevio.lorrevio.data.usecase.LogoutUseCase
import com.lorrevio.lorrevio.data.usecase.impl.LogoutUseCaseImpl
import com.lorrevio.lorrevio.data.user.UserRepository
import com.lorrevio.lorrevio.data.user.UserRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal interface RepositoryModule {

    /**
     * These binding methods carry no scope, so whether one instance is shared depends on the Impl
     * class's own scope annotation. Each Impl must itself be injectable.
     */
    @Binds
    fun bindSubRepository(impl: SubscriptionRepositoryImpl): SubscriptionRepository

    @Binds
    fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    fun bindLogoutUseCase(impl: LogoutUseCaseImpl): LogoutUseCase

    @Binds
    fun bindUserRepository(impl: UserRepositoryImpl): UserRepository

    @Binds
    fun bindLegacyRepository(impl: LegacyRepositoryImpl): LegacyRepository
}
