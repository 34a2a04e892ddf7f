/*
 * One static setter that stores an OrderNavigator in SearchCheckRalvoTiaActivity's
 * createCheckColorCosmeticsIntent field, overwriting any earlier value.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view;

import app.navigation.OrderNavigator;

public abstract class SearchCheckRalvoTiaFieldInjector {
  public static void injectT(SearchCheckRalvoTiaActivity instance,
      OrderNavigator createCheckColorCosmeticsIntent) {
    instance.createCheckColorCosmeticsIntent = createCheckColorCosmeticsIntent;
  }
}
