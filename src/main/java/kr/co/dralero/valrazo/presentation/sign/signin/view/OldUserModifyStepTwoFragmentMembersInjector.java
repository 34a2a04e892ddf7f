/*
 * Two static methods set an OldUserModifyStepTwoFragment's fields by plain assignment: the
 * linkHandler argument goes into internalLinkManager, and the AuthManager, passed as preferences,
 * goes into authManager.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

import app.callback.AuthManager;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

public abstract class OldUserModifyStepTwoFragmentMembersInjector {
  public static void injectLinkHandler(OldUserModifyStepTwoFragment instance,
      InternalLinkManager linkHandler) {
    instance.internalLinkManager = linkHandler;
  }

  public static void injectPreferences(OldUserModifyStepTwoFragment instance,
      AuthManager preferences) {
    instance.authManager = preferences;
  }
}
