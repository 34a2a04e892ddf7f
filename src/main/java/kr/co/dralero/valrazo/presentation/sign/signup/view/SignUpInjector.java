/*
 * Declares one injection call whose target is a RegisterType, passed in as hiltEntryPoint.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

import auth.RegisterType;

public interface SignUpInjector {
  void inject(RegisterType hiltEntryPoint);
}
