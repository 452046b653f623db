/*
 * Registers EditProfileViewModel with Dagger multibindings: BindsModule binds it into a ViewModel
 * map under its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package com.lorrevio.lorrevio.feature.editprofile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditProfileViewModel_HiltModules {
  private EditProfileViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorrevio.lorrevio.feature.editprofile.EditProfileViewModel")
    public abstract ViewModel binds(EditProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the StringKey on binds, so that the set entry and the
      // map key point at one view model.
      return "com.lorrevio.lorrevio.feature.editprofile.EditProfileViewModel";
    }
  }
}
