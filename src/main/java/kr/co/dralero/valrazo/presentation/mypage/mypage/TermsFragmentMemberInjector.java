/*
 * Static setters that write each dependency, a plain String included, directly into a
 * TermsFragment field, with no null or format checks.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;

/**
 * Sets the injected fields of {@link TermsFragment}.
 */
public abstract class TermsFragmentMemberInjector {
  /**
   * Stores the OverlayController in appAlarmChecker.
   */
  public static void injectTermsNhDependency(TermsFragment instance,
      OverlayController appAlarmChecker) {
    instance.appAlarmChecker = appAlarmChecker;
  }

  /**
   * Stores the LocationProvider in locationProvider.
   */
  public static void injectLocationHelper(TermsFragment instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  /**
   * Stores the IntentLinkFactory in shareOSMessage.
   */
  public static void injectSessionStore(TermsFragment instance,
      IntentLinkFactory shareOSMessage) {
    instance.shareOSMessage = shareOSMessage;
  }

  /**
   * Stores the string in staticDomain exactly as given.
   */
  public static void injectTermsUrl(TermsFragment instance, String staticDomain) {
    instance.staticDomain = staticDomain;
  }
}
