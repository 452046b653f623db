/*
 * Declares the single method the root component uses to fill the application object's injected
 * fields.
 */
package com.lorrevio.lorrevio;

public interface LorrevioApplication_GeneratedInjector {
  void injectLorrevioApplication(LorrevioApplication lorrevioApplication);
}
