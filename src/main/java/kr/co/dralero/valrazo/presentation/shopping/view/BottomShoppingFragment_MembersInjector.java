/*
 * Static setters that give BottomShoppingFragment its BrazeEventLogger and ShortcutIntentFactory.
 * Each writes one field, so either order works, and a null argument is stored without a check.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

import app.navigation.ShortcutIntentFactory;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

public abstract class BottomShoppingFragment_MembersInjector {
    public static void injectBrazeEventLogger(BottomShoppingFragment bottomShoppingFragment, BrazeEventLogger brazeEventLogger) {
        bottomShoppingFragment.brazeEventLogger = brazeEventLogger;
    }

    public static void injectShortcutIntentFactory(BottomShoppingFragment bottomShoppingFragment, ShortcutIntentFactory shortcutIntentFactory) {
        bottomShoppingFragment.shortcutIntentFactory = shortcutIntentFactory;
    }
}
