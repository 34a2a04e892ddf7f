package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a WishListActivity instance.
 */
public interface WishListActivityInjector {
  void inject(WishListActivity wishListActivity);
}
