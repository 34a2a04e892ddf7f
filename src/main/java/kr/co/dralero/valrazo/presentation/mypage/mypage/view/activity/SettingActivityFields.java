package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import app.callback.AuthManager;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;
import app.navigation.SettingsIntentFactory;
import app.navigation.WebNavigator;
import app.overlay2.OverlayController;

/**
 * Static setters only; each stores its argument, null included, on the given SettingActivity.
 */
public abstract class SettingActivityFields {
    public static void setTracker(SettingActivity uroot, OverlayController tracker) {
        uroot.tracker = tracker;
    }

    public static void setUtility(SettingActivity uroot, ApplicationUtil utility) {
        uroot.utility = utility;
    }

    /**
     * versionName, titleFont and languageCode are all plain Strings, so swapping two arguments
     * still compiles.
     */
    public static void setVersionName(SettingActivity uroot, String versionName) {
        uroot.versionName = versionName;
    }

    /**
     * Stores into storedToken, not a field named titleFont.
     */
    public static void setTitleFont(SettingActivity uroot, String titleFont) {
        uroot.storedToken = titleFont;
    }

    public static void setSettingsProvider(SettingActivity uroot, SettingsIntentFactory settingsProvider) {
        uroot.settingsProvider = settingsProvider;
    }

    public static void setPreferenceProvider(SettingActivity uroot, WebNavigator preferenceProvider) {
        uroot.preferenceProvider = preferenceProvider;
    }

    public static void setLanguageCode(SettingActivity uroot, String languageCode) {
        uroot.languageCode = languageCode;
    }

    public static void setAccountProvider(SettingActivity uroot, AuthManager accountProvider) {
        uroot.accountProvider = accountProvider;
    }
}
