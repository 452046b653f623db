/*
 * Builds ResponseHandler for Dagger from a Json instance and a LogoutUseCase, each drawn from its
 * own provider when get runs.
 */
package com.lorrevio.lorrevio.data;

import com.lorrevio.lorrevio.data.usecase.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResponseHandler_Factory implements Factory<ResponseHandler> {
  private final Provider<Json> jsonProvider;

  // This is held as a provider rather than a value, so the LogoutUseCase is not resolved until a
  // ResponseHandler is actually requested.
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public ResponseHandler_Factory(Provider<Json> jsonProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.jsonProvider = jsonProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public ResponseHandler get() {
    return newInstance(jsonProvider.get(), logoutUseCaseProvider.get());
  }

  public static ResponseHandler_Factory create(Provider<Json> jsonProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new ResponseHandler_Factory(jsonProvider, logoutUseCaseProvider);
  }

  // The constructor order is json, then logoutUseCase. The two providers have different types, so
  // swapping them in create would not compile.
  public static ResponseHandler newInstance(Json json, LogoutUseCase logoutUseCase) {
    return new ResponseHandler(json, logoutUseCase);
  }
}
