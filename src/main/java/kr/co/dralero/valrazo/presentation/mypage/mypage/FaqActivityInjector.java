package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface FaqActivityInjector {
  /**
   * HiltFaqActivity.inject casts the v() result to this type before calling.
   */
  void injectFaqActivity(FAQActivity fAQActivity);
}
