/*
 * Declares the single call that fills the dependency fields of a UserOptionSelectActivity.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

public interface UserOptionSelectActivityInjector {
  void inject(UserOptionSelectActivity activity);
}
