/*
 * Static setters that each copy one injected value into a public field of a
 * HomeSampleSectionFragment; the calls are independent, so their order does not matter.
 */
package kr.co.dralero.valrazo.presentation.sample.view.home;

import app.navigation.ListNavigator;
import app.navigation.Tracker;

public abstract class HomeSampleSectionFieldInjector {

    /**
     * Stores the ListNavigator in createProductDetailIntent; no view-model factory is set here.
     */
    public static void injectViewModelFactory(HomeSampleSectionFragment injectedFragment, ListNavigator productDetailIntent) {
        injectedFragment.createProductDetailIntent = productDetailIntent;
    }

    /**
     * Stores the Tracker in createSampleGoodsRequestIntent.
     */
    public static void injectTracker(HomeSampleSectionFragment injectedFragment, Tracker sampleGoodsRequestIntent) {
        injectedFragment.createSampleGoodsRequestIntent = sampleGoodsRequestIntent;
    }

}
