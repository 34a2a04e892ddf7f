/*
 * Static setters that each assign one dependency to a public field of ConceptPlanningWebActivity,
 * storing null as given and overwriting any earlier value.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;

import app.overlay2.OverlayController;

import share.BranchPlusOSMessage;

public abstract class ConceptPlanningWebActivityMembersInjector {
  /**
   * appAlarmChecker is typed OverlayController; the field name, not the type, says which setter to
   * use.
   */
  public static void injectAppAlarmChecker(ConceptPlanningWebActivity instance,
      OverlayController appAlarmChecker) {
    instance.appAlarmChecker = appAlarmChecker;
  }

  public static void injectLinkNavigator(ConceptPlanningWebActivity instance,
      InternalLinkManager linkNavigator) {
    instance.linkNavigator = linkNavigator;
  }

  public static void injectLocationProvider(ConceptPlanningWebActivity instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  /**
   * The field here is shareOsMessage, with a lower-case s.
   */
  public static void injectShareOsMessage(ConceptPlanningWebActivity instance,
      BranchPlusOSMessage shareOsMessage) {
    instance.shareOsMessage = shareOsMessage;
  }
}
