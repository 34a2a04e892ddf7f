/*
 * Declares the single call that fills the dependency fields of an EmailSignUpFragment.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

public interface EmailSignUpFragmentInjector {
  void inject(EmailSignUpFragment fragment);
}
