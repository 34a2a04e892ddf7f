/*
 * Static setters that write injected dependencies straight into PrivacyFragment's fields, so those
 * fields must be visible from this package. Several setters store into fields whose names differ
 * from the parameter, such as tracker into appAlarmChecker.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;

public abstract class PrivacyFragmentFields {
    public static void setTracker(PrivacyFragment uroot, OverlayController tracker) {
        uroot.appAlarmChecker = tracker;
    }

    public static void setLinkNavigator(PrivacyFragment uroot, InternalLinkManager linkNavigator) {
        uroot.linkRouter = linkNavigator;
    }

    public static void setLocationProvider(PrivacyFragment uroot, LocationProvider locationProvider) {
        uroot.locationProvider = locationProvider;
    }

    public static void setSessionStore(PrivacyFragment uroot, IntentLinkFactory sessionStore) {
        uroot.shareOSMessage = sessionStore;
    }

    public static void setPrivacyText(PrivacyFragment uroot, String privacyText) {
        // privacyText is stored in staticDomain; no field named privacyText is written.
        uroot.staticDomain = privacyText;
    }
}
