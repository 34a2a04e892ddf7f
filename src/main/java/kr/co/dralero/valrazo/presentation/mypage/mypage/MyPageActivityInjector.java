package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface MyPageActivityInjector {
  /**
   * HiltQuestionActivity.inject casts the generated component to this type.
   */
  void injectQuestionActivity(QuestionActivity questionActivity);
}
