/*
 * Declares the hook a component implements to inject a LoginActivity.
 */
package com.lorrevio.lorrevio.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
