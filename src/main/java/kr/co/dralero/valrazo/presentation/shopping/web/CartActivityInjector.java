package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a CartActivity instance.
 */
public interface CartActivityInjector {
  void inject(CartActivity cartActivity);
}
