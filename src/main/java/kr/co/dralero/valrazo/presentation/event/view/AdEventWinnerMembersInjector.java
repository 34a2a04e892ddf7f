/*
 * Static helpers that each store one injected navigation or link collaborator straight into a
 * field of AdEventWinnerActivity, so those fields must not be private to that class. Method names
 * and target fields do not match word for word: injectWinnerState fills createProductDetailIntent,
 * injectEventRepository fills createProductStoryIntent, and injectEventFormatter fills
 * createQuestionIntent.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.navigation.ListNavigator;
import app.navigation.OnboardingIntentFactory;
import app.navigation.ProductListIntentFactory;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

public abstract class AdEventWinnerMembersInjector {

  public static void injectWinnerState(AdEventWinnerActivity adEventWinnerActivity,
      ListNavigator productDetailIntent) {
    adEventWinnerActivity.createProductDetailIntent = productDetailIntent;
  }

  public static void injectEventRepository(AdEventWinnerActivity adEventWinnerActivity,
      ProductListIntentFactory productStoryIntent) {
    adEventWinnerActivity.createProductStoryIntent = productStoryIntent;
  }

  public static void injectEventFormatter(AdEventWinnerActivity adEventWinnerActivity,
      OnboardingIntentFactory questionIntent) {
    adEventWinnerActivity.createQuestionIntent = questionIntent;
  }

  /**
   * No null check is made, so a null argument simply leaves the field null.
   */
  public static void injectDeepLinker(AdEventWinnerActivity adEventWinnerActivity,
      InternalLinkManager internalLinkManager) {
    adEventWinnerActivity.internalLinkManager = internalLinkManager;
  }
}
