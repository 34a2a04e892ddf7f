/*
 * Static setters that each store one supplied dependency directly into a field of a given
 * CompatibilityResultActivity. Nothing is checked, copied or called, so a null argument leaves the
 * field null and a repeat call replaces the earlier value.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem;

import app.navigation.MainTabIntentFactory;
import app.navigation.ProductListNavigator;
import app.share.IntentLinkFactory;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

public abstract class CompatibilityResultFieldInjector {
    public static void setCompatibilityResult(CompatibilityResultActivity instance, ProductListNavigator createIngredientDetailIntent) {
        instance.createIngredientDetailIntent = createIngredientDetailIntent;
    }

    public static void setProductInfo(CompatibilityResultActivity instance, MainTabIntentFactory mainIntent) {
        instance.mainIntent = mainIntent;
    }

    public static void setUserProfile(CompatibilityResultActivity instance, BrazeEventLogger myBraze) {
        instance.myBraze = myBraze;
    }

    public static void setSession(CompatibilityResultActivity instance, IntentLinkFactory shareOSMessage) {
        instance.shareOSMessage = shareOSMessage;
    }

    /**
     * Assigns a plain String to webViewUrl rather than an injected object.
     */
    public static void setTitle(CompatibilityResultActivity instance, String webViewUrl) {
        instance.webViewUrl = webViewUrl;
    }
}
