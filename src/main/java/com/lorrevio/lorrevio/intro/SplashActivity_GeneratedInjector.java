/*
 * Declares the one method through which a SplashActivity receives its injected members.
 */
package com.lorrevio.lorrevio.intro;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
