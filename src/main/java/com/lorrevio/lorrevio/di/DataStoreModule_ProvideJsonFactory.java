/*
 * Supplies the Json instance from DataStoreModule. The factory has no inputs, so create() always
 * returns one shared factory object.
 */
package com.lorrevio.lorrevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class DataStoreModule_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static DataStoreModule_ProvideJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson() {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideJson());
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, which builds the
   * single factory lazily.
   */
  private static final class InstanceHolder {
    private static final DataStoreModule_ProvideJsonFactory INSTANCE = new DataStoreModule_ProvideJsonFactory();
  }
}
