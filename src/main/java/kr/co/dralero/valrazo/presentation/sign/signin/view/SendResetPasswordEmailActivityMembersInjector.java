/*
 * Two static methods set a SendResetPasswordEmailActivity's fields by plain assignment: an
 * AgreementIntentFactory into createResetPasswordIntent and a CartIntentFactory into
 * createSignInFaqIntent.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

import app.navigation.AgreementIntentFactory;
import app.navigation.CartIntentFactory;

public abstract class SendResetPasswordEmailActivityMembersInjector {
  public static void injectResetPasswordIntentFactory(SendResetPasswordEmailActivity instance,
      AgreementIntentFactory resetPasswordIntentFactory) {
    instance.createResetPasswordIntent = resetPasswordIntentFactory;
  }

  public static void injectSignInFaqIntentFactory(SendResetPasswordEmailActivity instance,
      CartIntentFactory signInFaqIntentFactory) {
    instance.createSignInFaqIntent = signInFaqIntentFactory;
  }
}
