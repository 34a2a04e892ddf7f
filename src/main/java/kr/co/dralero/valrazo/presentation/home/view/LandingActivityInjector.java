/*
 * Lets LandingActivityBase fill a LandingActivity through the component cast to this type.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface LandingActivityInjector {
  void injectLandingActivity(LandingActivity activity);
}
