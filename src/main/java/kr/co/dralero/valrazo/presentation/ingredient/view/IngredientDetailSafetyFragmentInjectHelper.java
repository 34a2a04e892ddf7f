/*
 * Two static setters write IngredientDetailSafetyFragment's fields directly: one puts the
 * MessageNavigator in createIngredientInfoIntent, the other the ThemeIntentFactory in
 * createIngredientSearchResultIntent.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view;

import app.navigation.MessageNavigator;
import app.navigation.ThemeIntentFactory;

public abstract class IngredientDetailSafetyFragmentInjectHelper {
    public static void injectDependency(IngredientDetailSafetyFragment fragment, MessageNavigator createIngredientInfoIntent) {
        fragment.createIngredientInfoIntent = createIngredientInfoIntent;
    }

    /**
     * Touches a different field than injectDependency, so the two setters can run in either order.
     */
    public static void injectSecondaryDependency(IngredientDetailSafetyFragment fragment, ThemeIntentFactory createIngredientSearchResultIntent) {
        fragment.createIngredientSearchResultIntent = createIngredientSearchResultIntent;
    }
}
