/*
 * Declares the single call that fills the dependency fields of a SignUpActivity.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

public interface SignUpActivityInjector {
  void inject(SignUpActivity activity);
}
