/*
 * Supplies the app's Retrofit service proxies to Dagger, and each provider turns a Retrofit
 * instance into an implementation of one endpoint interface. The auth, subscription and user
 * services share the unqualified Retrofit. The two legacy services take the instances qualified
 * Secure2 and Secure3, so their relative paths resolve against those instances' base URLs. The
 * graph must hold all three Retrofit bindings, or Dagger fails at compile time.
 */
package com.lorrevio.lorrevio.data.di

import com.lorrevio.lorrevio.data.auth.AuthService
import com.lorrevio.lorrevio.data.legacy.LegacySecure2Service
import com.lorrevio.lorrevio.data.legacy.LegacySecure3Service
import com.lorrevio.lorrevio.data.subscription.SubscriptionService
import com.lorrevio.lorrevio.data.user.UserService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun provideAuthService(retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    @Provides
    @Singleton
    fun provideSubscriptionService(retrofit: Retrofit): SubscriptionService {
        return retrofit.create(SubscriptionService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    @Provides
    @Singleton
    fun provideLegacy2Service(
        @Named("Secure2") retrofit: Retrofit
    ): LegacySecure2Service {
        return retrofit.create(LegacySecure2Service::class.java)
    }

    @Provides
    @Singleton
    fun provideLegacy3Service(
        @Named("Secure3") retrofit: Retrofit
    ): LegacySecure3Service {
        return retrofit.create(LegacySecure3Service::class.java)
    }

}
