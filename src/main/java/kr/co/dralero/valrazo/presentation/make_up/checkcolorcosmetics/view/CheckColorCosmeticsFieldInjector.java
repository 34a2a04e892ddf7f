/*
 * Static setters that assign navigator dependencies to CheckColorCosmeticsActivity fields. Field
 * names differ from their types: OrderNavigator lands in createCheckColorCosmeticsIntent and
 * ListNavigator in createProductDetailIntent.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view;

import app.navigation.ListNavigator;
import app.navigation.OrderNavigator;

public abstract class CheckColorCosmeticsFieldInjector {
  public static void injectS(CheckColorCosmeticsActivity instance,
      OrderNavigator orderNavigator) {
    instance.createCheckColorCosmeticsIntent = orderNavigator;
  }

  public static void injectR(CheckColorCosmeticsActivity instance, ListNavigator listNavigator) {
    instance.createProductDetailIntent = listNavigator;
  }
}
