/*
 * Registers MainActivityViewModel through two Dagger modules: BindsModule puts the instance into a
 * String-keyed map of ViewModel, and KeyModule adds the same string to a set of strings.
 */
package com.lorrevio.lorrevio.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorrevio.lorrevio.main.MainActivityViewModel")
    public abstract ViewModel binds(MainActivityViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey in BindsModule so that both entries name the same
      // view model.
      return "com.lorrevio.lorrevio.main.MainActivityViewModel";
    }
  }
}
