package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

/**
 * ValraZoSimpleWebBaseActivity casts the object from v() to this type before calling inject.
 */
public interface ValraZoSimpleWebActivityInjector {
  void inject(ValraZoSimpleWebActivity valraZoSimpleWebActivity);
}
