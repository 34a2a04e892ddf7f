/*
 * Puts the given ListNavigator into the dialog's createProductDetailIntent field, replacing any
 * previous value without a null check.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import app.navigation.ListNavigator;

public abstract class SampleFragmentMembersInjector {
    public static void injectMembers(ProductDetailGoodsDialog productDetailGoodsDialog, ListNavigator listNavigator) {
        productDetailGoodsDialog.createProductDetailIntent = listNavigator;
    }
}
