/*
 * Target type for the cast in CheckColorCosmeticsActivityBase.inject() before injecting the
 * activity.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view;

public interface CheckColorCosmeticsActivityInjector {
  void injectCheckColorCosmeticsActivity(CheckColorCosmeticsActivity checkColorCosmeticsActivity);
}
