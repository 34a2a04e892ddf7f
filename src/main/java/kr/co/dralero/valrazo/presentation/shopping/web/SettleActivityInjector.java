package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a SettleActivity instance.
 */
public interface SettleActivityInjector {
  void inject(SettleActivity settleActivity);
}
