/*
 * Stores the MessageNavigator passed as ingredientInfoIntentCreator in
 * IngredientDetailSkinTypeFragment's createIngredientInfoIntent field by direct assignment.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view;

import app.navigation.MessageNavigator;

public abstract class IngredientDetailSkinTypeFragmentInjectHelper {
    public static void injectDependency(IngredientDetailSkinTypeFragment fragment, MessageNavigator ingredientInfoIntentCreator) {
        fragment.createIngredientInfoIntent = ingredientInfoIntentCreator;
    }
}
