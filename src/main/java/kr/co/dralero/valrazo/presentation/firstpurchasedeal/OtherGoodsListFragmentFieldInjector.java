/*
 * Static setters that write into the other-goods list fragment's fields: the ListNavigator goes
 * into createProductDetailIntent and the InternalLinkManager into internalLinkManager. Each call
 * overwrites the field with whatever value is passed, null included.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import app.navigation.ListNavigator;

public abstract class OtherGoodsListFragmentFieldInjector {
    public static void injectTrackingHelper(FirstPurchaseDealOtherGoodsListFragment instance, ListNavigator trackingHelper) {
        instance.createProductDetailIntent = trackingHelper;
    }

    public static void injectLinkHandler(FirstPurchaseDealOtherGoodsListFragment instance, InternalLinkManager linkHandler) {
        instance.internalLinkManager = linkHandler;
    }
}
