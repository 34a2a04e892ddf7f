/*
 * Stores the given ListNavigator in the fragment's analytics field, with no null check,
 * overwriting any previous value.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import app.navigation.ListNavigator;

public abstract class BottomSheetFragmentMembersInjector {
    public static void injectMembers(ProductIdDialogFragment productIdDialogFragment, ListNavigator listNavigator) {
        productIdDialogFragment.analytics = listNavigator;
    }
}
