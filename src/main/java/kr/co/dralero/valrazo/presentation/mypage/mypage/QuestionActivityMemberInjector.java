/*
 * One static setter assigns the HistoryIntentFactory argument directly to QuestionActivity's
 * createFaqIntent field, with no checks.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

import app.navigation.HistoryIntentFactory;

/**
 * Sets the injected fields of {@link QuestionActivity}.
 */
public abstract class QuestionActivityMemberInjector {
  public static void injectQuestionRepository(QuestionActivity instance,
      HistoryIntentFactory createFaqIntent) {
    instance.createFaqIntent = createFaqIntent;
  }
}
