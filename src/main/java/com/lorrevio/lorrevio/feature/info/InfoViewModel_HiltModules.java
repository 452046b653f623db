/*
 * Registers InfoViewModel with Hilt through two Dagger modules. BindsModule adds the injected
 * instance to a map of ViewModel entries keyed by the class name. KeyModule adds that same name to
 * a set of strings.
 */
package com.lorrevio.lorrevio.feature.info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InfoViewModel_HiltModules {
  private InfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorrevio.lorrevio.feature.info.InfoViewModel")
    public abstract ViewModel binds(InfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorrevio.lorrevio.feature.info.InfoViewModel";
    }
  }
}
