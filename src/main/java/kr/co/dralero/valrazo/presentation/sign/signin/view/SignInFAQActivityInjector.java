/*
 * Declares the call Hilt_SignInFAQActivity.inject() makes with the concrete activity.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

public interface SignInFAQActivityInjector {
  void injectSignInFAQActivity(SignInFAQActivity signInFAQActivity);
}
