/*
 * Static setters that each store one dependency straight into a field of a CouponActivity, with no
 * checks, so a null argument is stored as null.
 */
package kr.co.dralero.valrazo.presentation.mypage.coupon.view;

import app.share.IntentLinkFactory;

import app.overlay2.OverlayController;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import kr.co.dralero.valrazo.presentation.location.LocationProvider;

public abstract class CouponActivityFieldInjector {
    /**
     * The OverlayController lands in appAlarmChecker.
     */
    public static void injectSessionManager(CouponActivity couponActivity, OverlayController overlayController) {
        couponActivity.appAlarmChecker = overlayController;
    }

    public static void injectLinkHandler(CouponActivity couponActivity, InternalLinkManager internalLinkManager) {
        couponActivity.deepLinkHandler = internalLinkManager;
    }

    public static void injectLocationRepository(CouponActivity couponActivity, LocationProvider locationProvider) {
        couponActivity.locationProvider = locationProvider;
    }

    /**
     * The IntentLinkFactory lands in shareOSMessage.
     */
    public static void injectCouponRepository(CouponActivity couponActivity, IntentLinkFactory intentLinkFactory) {
        couponActivity.shareOSMessage = intentLinkFactory;
    }
}
