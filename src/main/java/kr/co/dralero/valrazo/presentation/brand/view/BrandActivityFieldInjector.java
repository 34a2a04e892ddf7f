/*
 * Stateless static setters, eight in all and one per field, that assign a BrandActivity's
 * dependencies directly: an OverlayController, two share helpers, three intent factories, an
 * InternalLinkManager and a LocationProvider. Each is a single assignment with no null check, so a
 * second call replaces the earlier value. Every field written here must be accessible from this
 * package.
 */
package kr.co.dralero.valrazo.presentation.brand.view;

import app.navigation.MainTabIntentFactory;
import app.navigation.SplashIntentFactory;
import app.navigation.TutorialIntentFactory;
import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;
import app.share.ShareLinkWithStrings;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;

public abstract class BrandActivityFieldInjector {
  public BrandActivityFieldInjector() {
  }

  public static void setAppAlarmChecker(BrandActivity instance, OverlayController appAlarmChecker) {
    instance.appAlarmChecker = appAlarmChecker;
  }

  public static void setBrandOneLink(BrandActivity instance, ShareLinkWithStrings brandOneLink) {
    instance.brandOneLink = brandOneLink;
  }

  public static void setCreateCartIntent(BrandActivity instance, SplashIntentFactory createCartIntent) {
    instance.createCartIntent = createCartIntent;
  }

  public static void setCreateMainIntent(BrandActivity instance, MainTabIntentFactory createMainIntent) {
    instance.createMainIntent = createMainIntent;
  }

  public static void setCreateStarterMissionListWebIntent(BrandActivity instance,
      TutorialIntentFactory createStarterMissionListWebIntent) {
    instance.createStarterMissionListWebIntent = createStarterMissionListWebIntent;
  }

  /**
   * The setter's name differs from the field it writes, internalLinkManager, so search by the
   * field name when tracing where the value is used.
   */
  public static void setLinkHandler(BrandActivity instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }

  public static void setLocationProvider(BrandActivity instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void setShareOSMessage(BrandActivity instance,
      IntentLinkFactory shareOSMessage) {
    instance.shareOSMessage = shareOSMessage;
  }
}
