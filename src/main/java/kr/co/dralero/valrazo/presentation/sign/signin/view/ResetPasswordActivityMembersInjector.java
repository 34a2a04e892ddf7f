/*
 * Three static methods set a ResetPasswordActivity's navigation fields, each by direct assignment
 * with no checks.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

import app.navigation.CartIntentFactory;
import app.navigation.MyPageNavigator;
import navigation.EntranceIntentFactory;

public abstract class ResetPasswordActivityMembersInjector {
  public static void injectEntranceIntentFactory(ResetPasswordActivity instance,
      EntranceIntentFactory entranceIntentFactory) {
    // The EntranceIntentFactory is kept in createEntranceIntent.
    instance.createEntranceIntent = entranceIntentFactory;
  }

  public static void injectSendResetPasswordEmailIntentFactory(ResetPasswordActivity instance,
      MyPageNavigator sendResetPasswordEmailIntentFactory) {
    // The MyPageNavigator argument is stored in createSendResetPasswordEmail.
    instance.createSendResetPasswordEmail = sendResetPasswordEmailIntentFactory;
  }

  public static void injectSignInFaqIntentFactory(ResetPasswordActivity instance,
      CartIntentFactory signInFaqIntentFactory) {
    // Writes createSignInFaqIntent; a second call leaves the later value.
    instance.createSignInFaqIntent = signInFaqIntentFactory;
  }
}
