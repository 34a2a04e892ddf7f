/*
 * Static setters that each write one navigation factory into a field of an
 * AfterCompleteSignUpActivity, so that the dependency graph can fill those fields after the
 * activity has been constructed. None of them checks its argument, so passing null leaves the
 * field null.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

import app.navigation.MainTabIntentFactory;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ShopIntentFactory;

public abstract class AfterCompleteSignUpMembersInjector {
  /**
   * The factory type is ProductQueryIntentFactory, and it is stored under the
   * createReviewWriteIntent field.
   */
  public static void injectCreateReviewWriteIntent(AfterCompleteSignUpActivity instance,
      ProductQueryIntentFactory createReviewWriteIntent) {
    instance.createReviewWriteIntent = createReviewWriteIntent;
  }

  public static void injectCreateUserOptionSelectIntent(AfterCompleteSignUpActivity instance,
      ShopIntentFactory createUserOptionSelectIntent) {
    instance.createUserOptionSelectIntent = createUserOptionSelectIntent;
  }

  public static void injectMainIntent(AfterCompleteSignUpActivity instance,
      MainTabIntentFactory mainIntent) {
    instance.mainIntent = mainIntent;
  }
}
