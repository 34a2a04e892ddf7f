/*
 * Static setters through which injection fills the dependencies of EventContentActivity, one field
 * per method with no other work. The setters are independent of each other and can run in any
 * order. Each overwrites its field on every call and stores a null argument as is. Several method
 * names do not match the field they fill, so match them by parameter type instead.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.navigation.ApplyEventIntentFactory;
import app.navigation.BrandIntentFactory2;
import app.navigation.TagIntentFactory;
import app.notice3.ConfirmTimeStore;
import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;
import app.share.ShareLinkWithNullableId;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;

public abstract class EventContentMembersInjector {

  /**
   * injectSession has counterparts with the same name and field in the terms and total-event-web
   * injectors.
   */
  public static void injectSession(EventContentActivity eventContentActivity, OverlayController appAlarmChecker) {
    eventContentActivity.appAlarmChecker = appAlarmChecker;
  }

  public static void injectUtils(EventContentActivity eventContentActivity, ApplicationUtil applicationUtil) {
    eventContentActivity.applicationUtil = applicationUtil;
  }

  /**
   * Writes the ApplyEventIntentFactory into createApplyEventIntent, whatever the method name
   * suggests.
   */
  public static void injectPreferences(EventContentActivity eventContentActivity,
      ApplyEventIntentFactory createApplyEventIntent) {
    eventContentActivity.createApplyEventIntent = createApplyEventIntent;
  }

  /**
   * The target is createBrandIntent, and the parameter is a BrandIntentFactory2.
   */
  public static void injectAnalytics(EventContentActivity eventContentActivity,
      BrandIntentFactory2 createBrandIntent) {
    eventContentActivity.createBrandIntent = createBrandIntent;
  }

  /**
   * Fills eventNoticeConfirmTime with the ConfirmTimeStore.
   */
  public static void injectImageLoader(EventContentActivity eventContentActivity,
      ConfirmTimeStore eventNoticeConfirmTime) {
    eventContentActivity.eventNoticeConfirmTime = eventNoticeConfirmTime;
  }

  /**
   * Stores the ShareLinkWithNullableId in eventOneLink.
   */
  public static void injectDispatcher(EventContentActivity eventContentActivity,
      ShareLinkWithNullableId eventOneLink) {
    eventContentActivity.eventOneLink = eventOneLink;
  }

  public static void injectDeepLinker(EventContentActivity eventContentActivity,
      InternalLinkManager deepLinkHandler) {
    eventContentActivity.deepLinkHandler = deepLinkHandler;
  }

  public static void injectLocationProvider(EventContentActivity eventContentActivity,
      LocationProvider locationProvider) {
    eventContentActivity.locationProvider = locationProvider;
  }

  public static void injectBrazeTracker(EventContentActivity eventContentActivity,
      BrazeEventLogger myBraze) {
    eventContentActivity.myBraze = myBraze;
  }

  /**
   * A TagIntentFactory goes into otherUserReviewIntent.
   */
  public static void injectPriceFormatter(EventContentActivity eventContentActivity,
      TagIntentFactory otherUserReviewIntent) {
    eventContentActivity.otherUserReviewIntent = otherUserReviewIntent;
  }

  /**
   * This setter name and field also appear in the terms and total-event-web injectors, here
   * applied to EventContentActivity.
   */
  public static void injectStringResources(EventContentActivity eventContentActivity,
      IntentLinkFactory shareOSMessage) {
    eventContentActivity.shareOSMessage = shareOSMessage;
  }
}
