package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to an OrderExchangeActivity instance.
 */
public interface OrderExchangeActivityInjector {
  void inject(OrderExchangeActivity orderExchangeActivity);
}
