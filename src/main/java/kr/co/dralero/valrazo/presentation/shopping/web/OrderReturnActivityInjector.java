package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to an OrderReturnActivity instance.
 */
public interface OrderReturnActivityInjector {
  void inject(OrderReturnActivity orderReturnActivity);
}
