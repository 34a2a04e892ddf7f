/*
 * Declares the single call that fills the dependency fields of an AuthVerificationSignUpFragment.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

public interface AuthVerificationSignUpFragmentInjector {
  void inject(AuthVerificationSignUpFragment fragment);
}
