/*
 * Static setter that copies the given ListNavigator into a DebugProductDetailFragment's
 * createProductDetailIntent field, unchecked, so null is stored as is.
 */
package kr.co.dralero.valrazo.presentation.dev;

import app.navigation.ListNavigator;

public abstract class DebugProductDetailFragmentMembersInjector {
  public static void injectFactory(DebugProductDetailFragment instance, ListNavigator navigator) {
    instance.createProductDetailIntent = navigator;
  }
}
