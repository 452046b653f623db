/*
 * Declares the hook a component implements to inject a MainActivity.
 */
package com.lorrevio.lorrevio.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
