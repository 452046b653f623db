/*
 * Registers LoginViewModel through two Dagger modules: BindsModule puts the instance into a
 * String-keyed map of ViewModel, and KeyModule adds the same string to a set of strings.
 */
package com.lorrevio.lorrevio.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorrevio.lorrevio.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey in BindsModule so that the set entry and the map
      // entry name the same view model.
      return "com.lorrevio.lorrevio.login.LoginViewModel";
    }
  }
}
