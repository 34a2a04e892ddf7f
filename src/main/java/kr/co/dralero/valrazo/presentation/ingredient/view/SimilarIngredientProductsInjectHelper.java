/*
 * Static setters that write SimilarIngredientProductsActivity fields directly: injectEventTracker
 * stores the ListNavigator in createProductDetailIntent, and injectBrazeManager stores the
 * BrazeEventLogger in myBraze.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.ListNavigator;

public abstract class SimilarIngredientProductsInjectHelper {
    public static void injectEventTracker(SimilarIngredientProductsActivity activity, ListNavigator productDetailIntentCreator) {
        activity.createProductDetailIntent = productDetailIntentCreator;
    }

    public static void injectBrazeManager(SimilarIngredientProductsActivity activity, BrazeEventLogger braze) {
        activity.myBraze = braze;
    }
}
