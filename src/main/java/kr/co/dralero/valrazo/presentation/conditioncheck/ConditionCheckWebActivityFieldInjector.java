/*
 * Static setters for ConditionCheckWebActivity. injectAppAlarmChecker fills appAlarmChecker and
 * injectShareMessageProvider fills the shareOSMessage field. Neither checks for null, and they may
 * run in either order.
 */
package kr.co.dralero.valrazo.presentation.conditioncheck;

public abstract class ConditionCheckWebActivityFieldInjector {
  
  public static void injectAppAlarmChecker(kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivity instance, app.overlay2.OverlayController appAlarmChecker) {
    instance.appAlarmChecker = appAlarmChecker;
  }
  
  public static void injectShareMessageProvider(kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivity instance, app.share.IntentLinkFactory shareMessageProvider) {
    instance.shareOSMessage = shareMessageProvider;
  }
}
