/*
 * Static setters that each assign one supplied dependency to a field of the given
 * MyItemPickActivity, with no null checks and no other effect. A second call overwrites the first
 * value.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.ChatIntentFactory;
import app.navigation.LoginNavigator;
import app.navigation.MainTabIntentFactory;

public abstract class MyItemPickFieldInjector {
    /**
     * Stores the LoginNavigator in createCompatibilityResultIntent; each setter writes the field
     * named in its body.
     */
    public static void setSettings(MyItemPickActivity instance, LoginNavigator createCompatibilityResultIntent) {
        instance.createCompatibilityResultIntent = createCompatibilityResultIntent;
    }

    public static void setItemList(MyItemPickActivity instance, ChatIntentFactory createModifyUserInformationActivity) {
        instance.createModifyUserInformationActivity = createModifyUserInformationActivity;
    }

    public static void setProductInfo(MyItemPickActivity instance, MainTabIntentFactory createPickActivityIntent) {
        instance.createPickActivityIntent = createPickActivityIntent;
    }

    public static void setUserProfile(MyItemPickActivity instance, BrazeEventLogger myBraze) {
        instance.myBraze = myBraze;
    }
}
