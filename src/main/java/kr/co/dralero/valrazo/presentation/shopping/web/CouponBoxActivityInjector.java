package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a CouponBoxActivity instance.
 */
public interface CouponBoxActivityInjector {
  void inject(CouponBoxActivity couponBoxActivity);
}
