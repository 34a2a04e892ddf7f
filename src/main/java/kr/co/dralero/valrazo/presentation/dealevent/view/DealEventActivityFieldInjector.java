/*
 * Static setters, one per field of DealEventActivity: appAlarmChecker, eventOneLink,
 * eventWithUserIdOneLink, linkManager, locationProvider and shareOSMessage. Each only assigns its
 * argument, with no null check. The methods are therefore independent and may run in any order.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view;

public abstract class DealEventActivityFieldInjector {
  
  public static void injectAppAlarmChecker(kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity instance, app.overlay2.OverlayController appAlarmChecker) {
    instance.appAlarmChecker = appAlarmChecker;
  }
  
  /**
   * eventOneLink takes a ShareLinkWithIdAndStrings, while eventWithUserIdOneLink below takes a
   * ShareLinkWithIdPair, so the two setters are not interchangeable.
   */
  public static void injectEventOneLink(kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity instance, app.share.ShareLinkWithIdAndStrings eventOneLink) {
    instance.eventOneLink = eventOneLink;
  }
  
  public static void injectEventWithUserIdOneLink(kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity instance, app.share.ShareLinkWithIdPair eventWithUserIdOneLink) {
    instance.eventWithUserIdOneLink = eventWithUserIdOneLink;
  }
  
  public static void injectLinkManager(kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity instance, kr.co.dralero.valrazo.presentation.link.InternalLinkManager linkManager) {
    instance.linkManager = linkManager;
  }
  
  public static void injectLocationProvider(kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity instance, kr.co.dralero.valrazo.presentation.location.LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
  
  public static void injectShareOSMessage(kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity instance, app.share.IntentLinkFactory shareOSMessage) {
    instance.shareOSMessage = shareOSMessage;
  }
}
