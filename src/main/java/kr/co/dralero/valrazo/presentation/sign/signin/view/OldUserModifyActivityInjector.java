package kr.co.dralero.valrazo.presentation.sign.signin.view;

/**
 * Hilt_OldUserModifyActivity.inject casts the generated component to this type before calling.
 */
public interface OldUserModifyActivityInjector {
  void injectOldUserModifyActivity(OldUserModifyActivity oldUserModifyActivity);
}
