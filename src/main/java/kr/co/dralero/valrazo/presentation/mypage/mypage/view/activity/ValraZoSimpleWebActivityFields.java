/*
 * Static setters that write four injected dependencies into ValraZoSimpleWebActivity fields. They
 * mirror PrivacyFragmentFields, except that the link manager goes to linkNavigator and no domain
 * string is set.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;

public abstract class ValraZoSimpleWebActivityFields {
    public static void setTracker(ValraZoSimpleWebActivity uroot, OverlayController tracker) {
        uroot.appAlarmChecker = tracker;
    }

    public static void setLinkNavigator(ValraZoSimpleWebActivity uroot, InternalLinkManager linkNavigator) {
        uroot.linkNavigator = linkNavigator;
    }

    public static void setLocationProvider(ValraZoSimpleWebActivity uroot, LocationProvider locationProvider) {
        uroot.locationProvider = locationProvider;
    }

    public static void setSessionStore(ValraZoSimpleWebActivity uroot, IntentLinkFactory sessionStore) {
        // The IntentLinkFactory passed as sessionStore is kept in shareOSMessage.
        uroot.shareOSMessage = sessionStore;
    }
}
