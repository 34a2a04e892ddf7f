/*
 * Lets a component inject a CouponActivity's members; Hilt_CouponActivity.inject casts its
 * component to this type and calls it.
 */
package kr.co.dralero.valrazo.presentation.mypage.coupon.view;

public interface CouponActivityInjector {
    void injectCouponActivity(CouponActivity activity);
}
