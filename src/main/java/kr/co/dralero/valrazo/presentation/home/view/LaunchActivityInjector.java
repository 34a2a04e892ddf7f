/*
 * Lets LaunchActivityBase fill a LaunchActivity through the component cast to this type.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface LaunchActivityInjector {
  void injectLaunchActivity(LaunchActivity activity);
}
