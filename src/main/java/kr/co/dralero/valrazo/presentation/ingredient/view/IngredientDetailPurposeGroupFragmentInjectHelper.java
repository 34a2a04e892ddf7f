/*
 * Stores the given MessageNavigator directly in IngredientDetailPurposeGroupFragment's
 * createIngredientInfoIntent field, with no null check, so whatever is passed, including null, is
 * kept.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view;

import app.navigation.MessageNavigator;

public abstract class IngredientDetailPurposeGroupFragmentInjectHelper {
    public static void injectDependency(IngredientDetailPurposeGroupFragment fragment, MessageNavigator createIngredientInfoIntent) {
        fragment.createIngredientInfoIntent = createIngredientInfoIntent;
    }
}
