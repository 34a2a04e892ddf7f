package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a CouponApplicableGoodsActivity instance.
 */
public interface CouponApplicableGoodsActivityInjector {
  void inject(CouponApplicableGoodsActivity couponApplicableGoodsActivity);
}
