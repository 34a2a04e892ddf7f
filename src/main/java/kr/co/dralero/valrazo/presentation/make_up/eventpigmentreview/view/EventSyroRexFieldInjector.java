/*
 * Hands four dependencies to an EventSyroRexActivity, one static setter per field. No method
 * depends on another, and a repeat call replaces the earlier value.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view;

import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;

/**
 * Each static method sets one EventSyroRexActivity field to the given value, with no null
 * check.
 */
public abstract class EventSyroRexFieldInjector {
  /**
   * The OverlayController is stored under the field name appAlarmChecker, so search for that name
   * when tracing its use.
   */
  public static void injectN(EventSyroRexActivity instance,
      OverlayController appAlarmChecker) {
    instance.appAlarmChecker = appAlarmChecker;
  }

  public static void injectO(EventSyroRexActivity instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectP(EventSyroRexActivity instance,
      String makeupGiveawayInfoUrl) {
    instance.makeupGiveawayInfoUrl = makeupGiveawayInfoUrl;
  }

  public static void injectM(EventSyroRexActivity instance,
      IntentLinkFactory shareOSMessage) {
    instance.shareOSMessage = shareOSMessage;
  }
}
