/*
 * Assigns the given ListNavigator to the fragment's createProductDetailIntent field; null is
 * accepted and stored unchanged.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import app.navigation.ListNavigator;

public abstract class SampleGoodsReviewFragmentMembersInjector {
    public static void injectMembers(SampleGoodsReviewFragment sampleGoodsReviewFragment, ListNavigator listNavigator) {
        sampleGoodsReviewFragment.createProductDetailIntent = listNavigator;
    }
}
