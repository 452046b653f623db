/*
 * Registers VerificationViewModel with Hilt through two Dagger modules. BindsModule adds the
 * injected instance to a ViewModel map keyed by the class name. KeyModule adds that same name to a
 * set of strings.
 */
package com.lorrevio.lorrevio.feature.verification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VerificationViewModel_HiltModules {
  private VerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorrevio.lorrevio.feature.verification.VerificationViewModel")
    public abstract ViewModel binds(VerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorrevio.lorrevio.feature.verification.VerificationViewModel";
    }
  }
}
