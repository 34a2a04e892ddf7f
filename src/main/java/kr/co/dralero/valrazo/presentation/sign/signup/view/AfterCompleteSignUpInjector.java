/*
 * Declares the single call that fills the dependency fields of an AfterCompleteSignUpActivity.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

public interface AfterCompleteSignUpInjector {
  void inject(AfterCompleteSignUpActivity activity);
}
