/*
 * Declares the single call that fills the dependency fields of a ThirdPartySignUpFragment.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

public interface ThirdPartySignUpFragmentInjector {
  void inject(ThirdPartySignUpFragment fragment);
}
