/*
 * Static setters that each assign one dependency of a SignUpActivity: navigation factories, an
 * internal link manager, an event logger, an auth manager and a staticDomain string. Each one
 * copies its argument straight into a field with no checks, so a null argument leaves that field
 * null, and the order of the calls does not matter because the setters are independent.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

import app.callback.AuthManager;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import app.navigation.LoginIntentFactory;
import app.navigation.MainTabIntentFactory;
import app.navigation.WebNavigator;

public abstract class SignUpActivityMembersInjector {
  /**
   * The value is a LoginIntentFactory, stored under the createAfterCompleteSignUpIntent field.
   */
  public static void injectCreateAfterCompleteSignUpIntent(SignUpActivity instance, LoginIntentFactory createAfterCompleteSignUpIntent) {
    instance.createAfterCompleteSignUpIntent = createAfterCompleteSignUpIntent;
  }

  public static void injectCreateSimpleWebActivityIntent(SignUpActivity instance, WebNavigator createSimpleWebActivityIntent) {
    // The field written is createValraZoSimpleWebActivityIntent, which does not match the setter
    // and parameter name.
    instance.createValraZoSimpleWebActivityIntent = createSimpleWebActivityIntent;
  }

  public static void injectInternalLinkManager(SignUpActivity instance, InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }

  public static void injectMainIntent(SignUpActivity instance, MainTabIntentFactory mainIntent) {
    instance.mainIntent = mainIntent;
  }

  public static void injectMyBraze(SignUpActivity instance, BrazeEventLogger myBraze) {
    instance.myBraze = myBraze;
  }

  public static void injectSignInManager(SignUpActivity instance, AuthManager signInManager) {
    // The parameter is an AuthManager, kept in the signInManager field.
    instance.signInManager = signInManager;
  }

  public static void injectStaticDomain(SignUpActivity instance, String staticDomain) {
    instance.staticDomain = staticDomain;
  }
}
