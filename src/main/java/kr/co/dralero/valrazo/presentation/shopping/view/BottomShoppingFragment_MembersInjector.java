package kr.co.dralero.valrazo.presentation.shopping.view;

import app.navigation.ShortcutIntentFactory;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

/**
 * Each setter assigns one dependency to its own BottomShoppingFragment field, unchecked and in any
 * order.
 */
public abstract class BottomShoppingFragment_MembersInjector {
    public static void injectBrazeTracker(BottomShoppingFragment bottomShoppingFragment, BrazeEventLogger brazeEventLogger) {
        bottomShoppingFragment.brazeEventLogger = brazeEventLogger;
    }

    public static void injectTracker(BottomShoppingFragment bottomShoppingFragment, ShortcutIntentFactory shortcutIntentFactory) {
        bottomShoppingFragment.shortcutIntentFactory = shortcutIntentFactory;
    }
}
