/*
 * Sets IngredientDetailActivity's createFaqIntent field by direct assignment from the given
 * HistoryIntentFactory, so that field must be reachable from this package.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view;

import app.navigation.HistoryIntentFactory;

public abstract class IngredientDetailActivityInjectHelper {
    public static void injectDependency(IngredientDetailActivity activity, HistoryIntentFactory createFaqIntent) {
        activity.createFaqIntent = createFaqIntent;
    }
}
