/*
 * Static helper that writes the given InternalLinkManager straight into the entrance fragment's
 * internalLinkManager field, with no null check.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

public abstract class EntranceFragmentFieldInjector {
    public static void injectLinkHandler(FirstPurchaseDealGoodsDetailEntranceFragment instance, InternalLinkManager linkHandler) {
        instance.internalLinkManager = linkHandler;
    }
}
