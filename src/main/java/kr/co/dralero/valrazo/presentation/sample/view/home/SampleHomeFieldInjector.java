/*
 * Copies an injected ListNavigator into the createProductDetailIntent field of a
 * RelatedGoodsDialogFragment.
 */
package kr.co.dralero.valrazo.presentation.sample.view.home;

import app.navigation.ListNavigator;

public abstract class SampleHomeFieldInjector {

    public static void injectViewModelFactory(RelatedGoodsDialogFragment injectedFragment, ListNavigator createProductDetailIntent) {
        injectedFragment.createProductDetailIntent = createProductDetailIntent;
    }

}
