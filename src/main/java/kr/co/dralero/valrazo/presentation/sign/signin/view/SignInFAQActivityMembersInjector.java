/*
 * Five static methods each store one dependency of a SignInFAQActivity in the field of the same
 * name, with no validation and no return value.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;

public abstract class SignInFAQActivityMembersInjector {
  public static void injectHelper(SignInFAQActivity instance, ApplicationUtil helper) {
    instance.helper = helper;
  }

  /**
   * The String is stored as given, so a null value passes through unchanged.
   */
  public static void injectStaticDomain(SignInFAQActivity instance, String staticDomain) {
    instance.staticDomain = staticDomain;
  }

  /**
   * The OverlayController argument is kept in appAlarmChecker.
   */
  public static void injectAppAlarmChecker(SignInFAQActivity instance,
      OverlayController appAlarmChecker) {
    instance.appAlarmChecker = appAlarmChecker;
  }

  public static void injectShareOSMessage(SignInFAQActivity instance,
      IntentLinkFactory shareOSMessage) {
    instance.shareOSMessage = shareOSMessage;
  }

  /**
   * The LocationProvider is assigned as is and replaces any earlier value.
   */
  public static void injectLocationProvider(SignInFAQActivity instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
