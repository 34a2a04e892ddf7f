/*
 * Holds one static setter that stores a LoginEmailIntentFactory in the createLoginEmailIntent
 * field of an EmailSignUpFragment, without a null check.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

import app.navigation.LoginEmailIntentFactory;

public abstract class EmailSignUpFragmentMembersInjector {
  public static void injectCreateLoginEmailIntent(EmailSignUpFragment instance, LoginEmailIntentFactory createLoginEmailIntent) {
    instance.createLoginEmailIntent = createLoginEmailIntent;
  }
}
