package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to an OrderViewActivity instance.
 */
public interface OrderViewActivityInjector {
  void inject(OrderViewActivity orderViewActivity);
}
