/*
 * Registers CreateProfileViewModel with Dagger multibindings: BindsModule binds the class into a
 * ViewModel map keyed by its fully qualified name, while KeyModule contributes that same name to a
 * string set.
 */
package com.lorrevio.lorrevio.feature.createprofile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateProfileViewModel_HiltModules {
  private CreateProfileViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorrevio.lorrevio.feature.createprofile.CreateProfileViewModel")
    public abstract ViewModel binds(CreateProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on binds exactly, so that both entries refer to the
      // same view model.
      return "com.lorrevio.lorrevio.feature.createprofile.CreateProfileViewModel";
    }
  }
}
