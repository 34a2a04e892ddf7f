/*
 * Five static setters, each assigning one dependency to a field of an EventApplyListFragment
 * without checking it. Most field names differ from the types, so follow the setter to see where a
 * dependency goes.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment;

import app.dao.UserEditor;

import app.navigation.BrandNavigator;
import app.navigation.MainTabIntentFactory;
import app.navigation.PointIntentFactory;
import app.navigation.ProductFilterNavigator;

public abstract class EventApplyListFragmentInjectors {
  public static void injectBrandNavigator(EventApplyListFragment fragment, BrandNavigator brandNavigator) {
    fragment.createConditionCheckWebIntent = brandNavigator;
  }

  /**
   * PointIntentFactory ends up in createFreeTrialIntent.
   */
  public static void injectPointIntentFactory(EventApplyListFragment fragment, PointIntentFactory pointIntentFactory) {
    fragment.createFreeTrialIntent = pointIntentFactory;
  }

  public static void injectProductFilterNavigator(EventApplyListFragment fragment, ProductFilterNavigator productFilterNavigator) {
    fragment.eventContentIntent = productFilterNavigator;
  }

  public static void injectMainTabIntentFactory(EventApplyListFragment fragment, MainTabIntentFactory mainTabIntentFactory) {
    fragment.mainIntent = mainTabIntentFactory;
  }

  /**
   * The UserEditor is stored under userDao, the same field that EventWinnerListFragmentInjectors
   * fills.
   */
  public static void injectUserEditor(EventApplyListFragment fragment, UserEditor userEditor) {
    fragment.userDao = userEditor;
  }
}
