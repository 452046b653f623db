/*
 * Declares the one method through which an Intro5Fragment receives its injected members.
 */
package com.lorrevio.lorrevio.intro;

public interface Intro5Fragment_GeneratedInjector {
  void injectIntro5Fragment(Intro5Fragment intro5Fragment);
}
