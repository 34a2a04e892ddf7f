/*
 * Five static setters each copy one dependency into a MakeupGiveawayActivity field. The method
 * suffixes differ from EventSyroRexFieldInjector's for the same types; for example,
 * OverlayController arrives through injectP here but injectN there.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;

public abstract class MakeupGiveawayFieldInjector {
  public static void injectP(MakeupGiveawayActivity instance,
      OverlayController overlayController) {
    instance.appAlarmChecker = overlayController;
  }

  public static void injectO(MakeupGiveawayActivity instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }

  public static void injectM(MakeupGiveawayActivity instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectQ(MakeupGiveawayActivity instance,
      String makeupGiveawayInfoUrl) {
    instance.makeupGiveawayConfirmUrl = makeupGiveawayInfoUrl;
  }

  public static void injectN(MakeupGiveawayActivity instance,
      IntentLinkFactory intentLinkFactory) {
    // IntentLinkFactory is kept in shareOSMessage, the same field name EventSyroRexActivity uses
    // for it.
    instance.shareOSMessage = intentLinkFactory;
  }
}
