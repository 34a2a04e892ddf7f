/*
 * One static setter that stores a KeywordIntentFactory into an EventCompleteFragment's
 * createMakeupGiveawayIntent field, replacing any earlier value.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import app.navigation.KeywordIntentFactory;

public abstract class EventCompleteFragmentFieldInjector {

  public static void injectRepository(
      EventCompleteFragment extra, KeywordIntentFactory keywordIntentFactory) {
    extra.createMakeupGiveawayIntent = keywordIntentFactory;
  }
}
