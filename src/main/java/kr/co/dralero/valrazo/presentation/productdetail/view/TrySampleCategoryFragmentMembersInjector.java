/*
 * Stores the given Tracker in the fragment's createSampleGoodsRequestIntent field; there is no
 * null check.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import app.navigation.Tracker;

public abstract class TrySampleCategoryFragmentMembersInjector {
    public static void injectMembers(TrySampleCategoryFragment trySampleCategoryFragment, Tracker tracker) {
        trySampleCategoryFragment.createSampleGoodsRequestIntent = tracker;
    }
}
