package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment;

import app.dao.UserEditor;

import navigation.PlusContentIntent;

/**
 * These setters store their arguments directly, with no null check, in any order.
 */
public abstract class ScrapLorleZoFragmentInjectors {
  public static void injectPlusContentIntent(ScrapLorleZoFragment fragment, PlusContentIntent plusContentIntent) {
    fragment.plusContentIntent = plusContentIntent;
  }

  public static void injectUserEditor(ScrapLorleZoFragment fragment, UserEditor userEditor) {
    fragment.userEditor = userEditor;
  }
}
