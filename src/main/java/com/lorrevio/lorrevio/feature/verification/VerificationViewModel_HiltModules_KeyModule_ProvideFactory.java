/*
 * Exposes VerificationViewModel's KeyModule.provide as a Dagger Factory of Boolean. Both get and
 * the static provide return the key-set marker, and create always returns one shared instance.
 */
package com.lorrevio.lorrevio.feature.verification;

import dagger.internal.Factory;

public final class VerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is loaded on the first call to create, so the JVM builds this instance
     * lazily, exactly once and thread-safely.
     */
    private static final VerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
