/*
 * Builds InAppReviewPrefSerializer instances for the Dagger graph by taking a Json instance from
 * its provider and passing it to the serializer's constructor.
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
public final class InAppReviewPrefSerializer_Factory implements Factory<InAppReviewPrefSerializer> {
  private final Provider<Json> jsonProvider;

  public InAppReviewPrefSerializer_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public InAppReviewPrefSerializer get() {
    // Each call asks the provider again and makes a new serializer, so whether the Json is shared
    // depends on how that provider is scoped.
    return newInstance(jsonProvider.get());
  }

  public static InAppReviewPrefSerializer_Factory create(Provider<Json> jsonProvider) {
    return new InAppReviewPrefSerializer_Factory(jsonProvider);
  }

  public static InAppReviewPrefSerializer newInstance(Json json) {
    return new InAppReviewPrefSerializer(json);
  }
}
