/*
 * Supplies UserDataSerializer objects to Dagger, taking the Json configuration from an injected
 * provider and handing it to the constructor.
 */
package com.lorrevio.lorrevio.core.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserDataSerializer_Factory implements Factory<UserDataSerializer> {
  private final Provider<Json> jsonProvider;

  public UserDataSerializer_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public UserDataSerializer get() {
    return newInstance(jsonProvider.get());
  }

  public static UserDataSerializer_Factory create(Provider<Json> jsonProvider) {
    return new UserDataSerializer_Factory(jsonProvider);
  }

  // This static path skips the provider, so code that already holds a Json can build the
  // serializer directly.
  public static UserDataSerializer newInstance(Json json) {
    return new UserDataSerializer(json);
  }
}
