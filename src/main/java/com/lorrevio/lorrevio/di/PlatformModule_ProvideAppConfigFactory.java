/*
 * Supplies AppConfig from PlatformModule. It has no dependencies, so one factory object serves
 * every caller through create().
 */
package com.lorrevio.lorrevio.di;

import com.lorrevio.lorrevio.common.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  @Override
  public AppConfig get() {
    return provideAppConfig();
  }

  public static PlatformModule_ProvideAppConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module each time and throws NullPointerException if the AppConfig is null.
   */
  public static AppConfig provideAppConfig() {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideAppConfig());
  }

  /**
   * The JVM initializes this holder on first access.
   */
  private static final class InstanceHolder {
    private static final PlatformModule_ProvideAppConfigFactory INSTANCE = new PlatformModule_ProvideAppConfigFactory();
  }
}
