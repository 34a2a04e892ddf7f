/*
 * Static setters that copy five dependencies into fields of an EventWinnerListFragment without
 * null checks; calling a setter again replaces the stored value.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment;

import app.dao.UserEditor;

import app.navigation.EventIntentFactory;
import app.navigation.PointIntentFactory;
import app.navigation.ProductFilterNavigator;
import app.navigation.ProductQueryIntentFactory;

public abstract class EventWinnerListFragmentInjectors {
  /**
   * EventIntentFactory is stored in adEventWinnerIntent.
   */
  public static void injectEventIntentFactory(EventWinnerListFragment fragment, EventIntentFactory eventIntentFactory) {
    fragment.adEventWinnerIntent = eventIntentFactory;
  }

  public static void injectPointIntentFactory(EventWinnerListFragment fragment, PointIntentFactory pointIntentFactory) {
    fragment.createFreeTrialIntent = pointIntentFactory;
  }

  /**
   * Here createReviewWriteIntent receives a ProductQueryIntentFactory, whereas
   * BottomMyPageFragmentInjectors fills its own createReviewWriteIntent with a
   * CreateReviewWriteIntent.
   */
  public static void injectProductQueryIntentFactory(EventWinnerListFragment fragment, ProductQueryIntentFactory productQueryIntentFactory) {
    fragment.createReviewWriteIntent = productQueryIntentFactory;
  }

  /**
   * ProductFilterNavigator fills eventContentIntent, matching EventApplyListFragmentInjectors.
   */
  public static void injectProductFilterNavigator(EventWinnerListFragment fragment, ProductFilterNavigator productFilterNavigator) {
    fragment.eventContentIntent = productFilterNavigator;
  }

  public static void injectUserEditor(EventWinnerListFragment fragment, UserEditor userEditor) {
    fragment.userDao = userEditor;
  }
}
