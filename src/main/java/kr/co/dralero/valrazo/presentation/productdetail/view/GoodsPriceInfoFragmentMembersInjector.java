/*
 * Assigns the given ApplicationUtil to the fragment's applicationUtil field as-is; a null argument
 * is stored unchanged.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;

public abstract class GoodsPriceInfoFragmentMembersInjector {
    public static void injectMembers(GoodsPriceInfoFragment goodsPriceInfoFragment, ApplicationUtil applicationUtil) {
        goodsPriceInfoFragment.applicationUtil = applicationUtil;
    }
}
