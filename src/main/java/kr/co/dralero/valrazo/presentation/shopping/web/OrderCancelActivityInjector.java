package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to an OrderCancelActivity instance.
 */
public interface OrderCancelActivityInjector {
  void inject(OrderCancelActivity orderCancelActivity);
}
