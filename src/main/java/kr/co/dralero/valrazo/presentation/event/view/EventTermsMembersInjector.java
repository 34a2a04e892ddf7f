/*
 * Static setters that fill EventTermsActivity's injected fields with one assignment each. They
 * perform no checks, so a null argument is stored as is, and they can run in any order.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;

public abstract class EventTermsMembersInjector {

  public static void injectSession(EventTermsActivity eventTermsActivity, OverlayController appAlarmChecker) {
    eventTermsActivity.appAlarmChecker = appAlarmChecker;
  }

  /**
   * Stores a plain String in gatewayDomain; the method name mentions terms text, but the field
   * does not.
   */
  public static void injectTermsText(EventTermsActivity eventTermsActivity, String gatewayDomain) {
    eventTermsActivity.gatewayDomain = gatewayDomain;
  }

  public static void injectLocationProvider(EventTermsActivity eventTermsActivity,
      LocationProvider locationProvider) {
    eventTermsActivity.locationProvider = locationProvider;
  }

  public static void injectStringResources(EventTermsActivity eventTermsActivity,
      IntentLinkFactory shareOSMessage) {
    eventTermsActivity.shareOSMessage = shareOSMessage;
  }
}
