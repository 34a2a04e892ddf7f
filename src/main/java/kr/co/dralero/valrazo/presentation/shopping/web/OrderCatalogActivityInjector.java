package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to an OrderCatalogActivity instance.
 */
public interface OrderCatalogActivityInjector {
  void inject(OrderCatalogActivity orderCatalogActivity);
}
