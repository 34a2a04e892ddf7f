/*
 * Static setters that each assign one dependency to a public field of SpecialOfferCrewActivity,
 * storing null as given and overwriting any earlier value.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import kr.co.dralero.valrazo.presentation.location.LocationProvider;

import app.overlay2.OverlayController;

import share.BranchPlusOSMessage;
import share.SpecialOfferCrewOneLinkData;

public abstract class SpecialOfferCrewActivityMembersInjector {
  /**
   * appAlarmChecker is typed OverlayController, as on ConceptPlanningWebActivity.
   */
  public static void injectAppAlarmChecker(SpecialOfferCrewActivity instance,
      OverlayController appAlarmChecker) {
    instance.appAlarmChecker = appAlarmChecker;
  }

  public static void injectLocationProvider(SpecialOfferCrewActivity instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  /**
   * shareOSMessage uses a capital OS here, unlike ConceptPlanningWebActivity's shareOsMessage.
   */
  public static void injectShareOSMessage(SpecialOfferCrewActivity instance,
      BranchPlusOSMessage shareOSMessage) {
    instance.shareOSMessage = shareOSMessage;
  }

  /**
   * Stores the SpecialOfferCrewOneLinkData object as passed, without reading it.
   */
  public static void injectSpecialOfferCrewOneLink(SpecialOfferCrewActivity instance,
      SpecialOfferCrewOneLinkData specialOfferCrewOneLink) {
    instance.specialOfferCrewOneLink = specialOfferCrewOneLink;
  }
}
