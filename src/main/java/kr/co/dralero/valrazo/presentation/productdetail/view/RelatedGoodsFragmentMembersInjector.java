/*
 * Stores the given ListNavigator in the fragment's createProductDetailIntent field; a null
 * argument is kept as-is.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import app.navigation.ListNavigator;

public abstract class RelatedGoodsFragmentMembersInjector {
    public static void injectMembers(RelatedGoodsFragment relatedGoodsFragment, ListNavigator listNavigator) {
        relatedGoodsFragment.createProductDetailIntent = listNavigator;
    }
}
