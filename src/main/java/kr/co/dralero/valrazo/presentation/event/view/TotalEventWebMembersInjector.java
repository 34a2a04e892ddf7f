/*
 * Static setters that fill TotalEventWebActivity's three injected fields. Each performs one
 * assignment without checks and can be called in any order.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;

public abstract class TotalEventWebMembersInjector {

  public static void injectSession(TotalEventWebActivity totalEventWebActivity, OverlayController appAlarmChecker) {
    totalEventWebActivity.appAlarmChecker = appAlarmChecker;
  }

  public static void injectLocationProvider(TotalEventWebActivity totalEventWebActivity,
      LocationProvider locationProvider) {
    totalEventWebActivity.locationProvider = locationProvider;
  }

  /**
   * Writes the IntentLinkFactory into shareOSMessage, the same field that the other two members
   * injectors here set under this name.
   */
  public static void injectStringResources(TotalEventWebActivity totalEventWebActivity,
      IntentLinkFactory shareOSMessage) {
    totalEventWebActivity.shareOSMessage = shareOSMessage;
  }
}
