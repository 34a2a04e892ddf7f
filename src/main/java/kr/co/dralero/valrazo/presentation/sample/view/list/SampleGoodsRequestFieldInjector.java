/*
 * Static setters that each copy one injected helper into a public field of a
 * SampleGoodsRequestActivity. Parameter names do not always match the target field: goodsHelper
 * lands in createCartIntent, productDetailIntent in createProductDetailIntent, and brazeHelper in
 * braze. Each call overwrites only its own field, so the setters can run in any order.
 */
package kr.co.dralero.valrazo.presentation.sample.view.list;

import app.navigation.ListNavigator;
import app.navigation.SplashIntentFactory;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

public abstract class SampleGoodsRequestFieldInjector {

    public static void injectBrazeHelper(SampleGoodsRequestActivity injectedActivity, BrazeEventLogger brazeHelper) {
        injectedActivity.braze = brazeHelper;
    }

    public static void injectGoodsHelper(SampleGoodsRequestActivity injectedActivity, SplashIntentFactory goodsHelper) {
        injectedActivity.createCartIntent = goodsHelper;
    }

    public static void injectViewModelFactory(SampleGoodsRequestActivity injectedActivity, ListNavigator productDetailIntent) {
        injectedActivity.createProductDetailIntent = productDetailIntent;
    }

    public static void injectLinkNavigator(SampleGoodsRequestActivity injectedActivity, InternalLinkManager linkNavigator) {
        injectedActivity.internalLinkManager = linkNavigator;
    }
}
