/*
 * Assigns the given BrazeEventLogger to the fragment's myBraze field, replacing any earlier value;
 * null is not rejected.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

public abstract class ProductActionFragmentMembersInjector {
    public static void injectMembers(ProductActionFragment productActionFragment, BrazeEventLogger brazeEventLogger) {
        productActionFragment.myBraze = brazeEventLogger;
    }
}
