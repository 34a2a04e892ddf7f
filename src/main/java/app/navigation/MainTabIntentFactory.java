/*
 * Declares three Intent builders for three entry points: by category and product index with a
 * login flag, with an explicit tab index and an expired registration code, or by MainTab value
 * with two flags. The nested class holds one static defaulting helper per method; each clears the
 * masked arguments to null or false and calls the matching instance method, so the implementation
 * itself never sees the mask.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import kr.co.dralero.valrazo.presentation.main.model.MainTab;

public interface MainTabIntentFactory {

    Intent createIntent(Context context, Integer categoryIndex, Integer productIndex, boolean showLoginForward);

    /**
     * tabIndex is a plain int with no default, unlike the three nullable Integer arguments around
     * it.
     */
    Intent createIntentWithTab(Context context, Integer categoryIndex, Integer productIndex, int tabIndex, Integer expiredRegistrationCode);

    Intent createTabIntent(Context context, MainTab tabType, boolean signUpDeepLink, boolean productAddedSuccessfully);

    abstract class MainTabIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntentWithTab$default(MainTabIntentFactory mainTabIntentFactory, Context context, Integer categoryIndex, Integer productIndex, int tabIndex, Integer expiredRegistrationCode, int defaultMask, Object marker) {
            // Only a null marker gets past here; the same guard opens each helper below.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            if ((defaultMask & 2) != 0) {
                categoryIndex = null;
            }
            if ((defaultMask & 4) != 0) {
                productIndex = null;
            }
            // Bit 8 (tabIndex) is not checked, so tabIndex is always forwarded as given; for
            // example mask 22 nulls categoryIndex, productIndex and expiredRegistrationCode.
            if ((defaultMask & 16) != 0) {
                expiredRegistrationCode = null;
            }
            return mainTabIntentFactory.createIntentWithTab(context, categoryIndex, productIndex, tabIndex, expiredRegistrationCode);
        }

        public static Intent createTabIntent$default(MainTabIntentFactory mainTabIntentFactory, Context context, MainTab tabType, boolean signUpDeepLink, boolean productAddedSuccessfully, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bit 2 (tabType) is never tested, so tabType always comes from the caller; mask 12
            // turns both flags false.
            if ((defaultMask & 4) != 0) {
                signUpDeepLink = false;
            }
            if ((defaultMask & 8) != 0) {
                productAddedSuccessfully = false;
            }
            return mainTabIntentFactory.createTabIntent(context, tabType, signUpDeepLink, productAddedSuccessfully);
        }

        public static Intent createIntent$default(MainTabIntentFactory mainTabIntentFactory, Context context, Integer categoryIndex, Integer productIndex, boolean showLoginForward, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Mask 14 yields createIntent(context, null, null, false); bits 2 and 4 mean the same
            // two indices as in createIntentWithTab.
            if ((defaultMask & 2) != 0) {
                categoryIndex = null;
            }
            if ((defaultMask & 4) != 0) {
                productIndex = null;
            }
            if ((defaultMask & 8) != 0) {
                showLoginForward = false;
            }
            return mainTabIntentFactory.createIntent(context, categoryIndex, productIndex, showLoginForward);
        }
    }
}
