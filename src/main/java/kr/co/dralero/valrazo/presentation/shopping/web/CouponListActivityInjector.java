package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a CouponListActivity instance.
 */
public interface CouponListActivityInjector {
  void inject(CouponListActivity couponListActivity);
}
