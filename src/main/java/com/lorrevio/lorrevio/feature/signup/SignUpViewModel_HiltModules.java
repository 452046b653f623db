/*
 * Registers SignUpViewModel with Hilt through two Dagger modules. BindsModule places the injected
 * instance in a ViewModel map under the class name. KeyModule contributes the same name to a set
 * of strings.
 */
package com.lorrevio.lorrevio.feature.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorrevio.lorrevio.feature.signup.SignUpViewModel")
    public abstract ViewModel binds(SignUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorrevio.lorrevio.feature.signup.SignUpViewModel";
    }
  }
}
