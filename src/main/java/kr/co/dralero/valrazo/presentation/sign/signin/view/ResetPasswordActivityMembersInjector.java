package kr.co.dralero.valrazo.presentation.sign.signin.view;

import app.navigation.CartIntentFactory;
import app.navigation.MyPageIntentFactory;
import app.navigation.MyPageNavigator;

/**
 * Each setter writes one field directly, with no null check; calling again replaces the earlier
 * value. A null instance throws NullPointerException.
 */
public abstract class ResetPasswordActivityMembersInjector {
  public static void injectEntranceIntentFactory(ResetPasswordActivity instance,
      MyPageIntentFactory entranceIntentFactory) {
    instance.entranceIntentFactory = entranceIntentFactory;
  }

  public static void injectSendResetPasswordEmailIntentFactory(ResetPasswordActivity instance,
      MyPageNavigator sendResetPasswordEmailIntentFactory) {
    instance.sendResetPasswordEmailIntentFactory = sendResetPasswordEmailIntentFactory;
  }

  public static void injectSignInFaqIntentFactory(ResetPasswordActivity instance,
      CartIntentFactory signInFaqIntentFactory) {
    instance.signInFaqIntentFactory = signInFaqIntentFactory;
  }
}
