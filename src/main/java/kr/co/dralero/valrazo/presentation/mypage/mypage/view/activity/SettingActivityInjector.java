/*
 * SettingBaseActivity casts its generated component to this type and calls inject on it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

public interface SettingActivityInjector {
  void inject(SettingActivity settingActivity);
}
