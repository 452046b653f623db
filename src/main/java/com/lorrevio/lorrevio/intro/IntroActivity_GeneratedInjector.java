/*
 * Declares the one method through which an IntroActivity receives its injected members.
 */
package com.lorrevio.lorrevio.intro;

public interface IntroActivity_GeneratedInjector {
  void injectIntroActivity(IntroActivity introActivity);
}
