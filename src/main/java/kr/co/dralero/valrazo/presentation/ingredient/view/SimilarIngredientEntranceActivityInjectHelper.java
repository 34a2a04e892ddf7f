package kr.co.dralero.valrazo.presentation.ingredient.view;

import app.navigation.ThemeIntentFactory;

public abstract class SimilarIngredientEntranceActivityInjectHelper {
    /**
     * Writes straight into the field, so createIngredientSearchResultIntent must stay package-visible.
     */
    public static void injectDependency(SimilarIngredientEntranceActivity activity, ThemeIntentFactory searchResultIntentFactory) {
        activity.createIngredientSearchResultIntent = searchResultIntentFactory;
    }
}
