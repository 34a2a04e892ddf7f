/*
 * SubscribingEditorBaseActivity casts its generated component to this type before calling inject.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

public interface SubscribingEditorActivityInjector {
  void inject(SubscribingEditorActivity subscribingEditorActivity);
}
