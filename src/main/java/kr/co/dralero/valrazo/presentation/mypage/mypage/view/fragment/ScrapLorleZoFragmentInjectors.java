/*
 * Two static setters store a LorleZoContentIntent and a UserEditor in a ScrapLorleZoFragment
 * without checking them.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment;

import app.dao.UserEditor;

import app.navigation.LorleZoContentIntent;

public abstract class ScrapLorleZoFragmentInjectors {
  public static void injectCreateLorleZoContentIntent(ScrapLorleZoFragment fragment, LorleZoContentIntent createLorleZoContentIntent) {
    fragment.createLorleZoContentIntent = createLorleZoContentIntent;
  }

  /**
   * A UserEditor is kept under the name scrapTracker.
   */
  public static void injectScrapTracker(ScrapLorleZoFragment fragment, UserEditor scrapTracker) {
    fragment.scrapTracker = scrapTracker;
  }
}
