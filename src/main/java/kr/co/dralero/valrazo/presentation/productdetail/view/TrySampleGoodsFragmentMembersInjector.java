/*
 * Stores the given ListNavigator in the fragment's createProductDetailIntent field, overwriting
 * any earlier value.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import app.navigation.ListNavigator;

public abstract class TrySampleGoodsFragmentMembersInjector {
    public static void injectMembers(TrySampleGoodsFragment trySampleGoodsFragment, ListNavigator listNavigator) {
        trySampleGoodsFragment.createProductDetailIntent = listNavigator;
    }
}
