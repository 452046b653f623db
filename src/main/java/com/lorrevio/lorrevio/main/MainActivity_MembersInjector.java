/*
 * Fills the legacyRepository field of an already constructed MainActivity from a held provider;
 * injectMembers resolves the provider and hands the value to the static setter.
 */
package com.lorrevio.lorrevio.main;

import com.lorrevio.lorrevio.data.legacy.LegacyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LegacyRepository> legacyRepositoryProvider;

  public MainActivity_MembersInjector(Provider<LegacyRepository> legacyRepositoryProvider) {
    this.legacyRepositoryProvider = legacyRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LegacyRepository> legacyRepositoryProvider) {
    return new MainActivity_MembersInjector(legacyRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is resolved on each call, so injecting the same activity twice may assign a
    // different instance if the provider is unscoped.
    injectLegacyRepository(instance, legacyRepositoryProvider.get());
  }

  public static void injectLegacyRepository(MainActivity instance,
      LegacyRepository legacyRepository) {
    instance.legacyRepository = legacyRepository;
  }
}
