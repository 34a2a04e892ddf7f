/*
 * Static setters that write eight injected values into SettingActivity fields. Most field names
 * differ from the setter names, so match each setter by the field it writes, not by its own name.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import app.callback.AuthManager;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;
import app.navigation.SettingsIntentFactory;
import app.navigation.WebNavigator;
import app.overlay2.OverlayController;

public abstract class SettingActivityFields {
    public static void setTracker(SettingActivity uroot, OverlayController tracker) {
        uroot.appAlarmChecker = tracker;
    }

    public static void setUtility(SettingActivity uroot, ApplicationUtil utility) {
        uroot.applicationUtil = utility;
    }

    public static void setVersionName(SettingActivity uroot, String versionName) {
        // versionName is stored in gatewayDomain.
        uroot.gatewayDomain = versionName;
    }

    /**
     * Stores into commerceDomain, not a field named titleFont.
     */
    public static void setTitleFont(SettingActivity uroot, String titleFont) {
        uroot.commerceDomain = titleFont;
    }

    public static void setSettingsProvider(SettingActivity uroot, SettingsIntentFactory settingsProvider) {
        // The SettingsIntentFactory is stored in createDevToolIntent.
        uroot.createDevToolIntent = settingsProvider;
    }

    public static void setPreferenceProvider(SettingActivity uroot, WebNavigator preferenceProvider) {
        // The WebNavigator is stored in createValraZoSimpleWebActivityIntent.
        uroot.createValraZoSimpleWebActivityIntent = preferenceProvider;
    }

    public static void setLanguageCode(SettingActivity uroot, String languageCode) {
        // languageCode is written to commerceWebViewDomain. setVersionName, setTitleFont and this
        // setter each take a String, so swapping arguments between them still compiles.
        uroot.commerceWebViewDomain = languageCode;
    }

    public static void setAccountProvider(SettingActivity uroot, AuthManager accountProvider) {
        // The AuthManager is stored as signInManager.
        uroot.signInManager = accountProvider;
    }
}
