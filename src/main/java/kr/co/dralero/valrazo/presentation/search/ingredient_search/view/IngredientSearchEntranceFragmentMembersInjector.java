/*
 * Static setters that store three navigation factories on the ingredient search entrance fragment,
 * each as a direct field assignment without checks.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view;

import app.navigation.BeautyLogIntentFactory;
import app.navigation.OrderIntentFactory;
import app.navigation.ThemeIntentFactory;

public abstract class IngredientSearchEntranceFragmentMembersInjector {
    public static void injectThemeIntentFactory(IngredientSearchEntranceFragment instance, ThemeIntentFactory themeIntentFactory) {
        // Field names differ from the parameter types: the ThemeIntentFactory goes into
        // createIngredientSearchResultIntent, and the other two setters likewise fill fields named
        // after other screens.
        instance.createIngredientSearchResultIntent = themeIntentFactory;
    }

    public static void injectBeautyLogIntentFactory(IngredientSearchEntranceFragment instance, BeautyLogIntentFactory beautyLogIntentFactory) {
        instance.createSRCHIngredientInsertIntent = beautyLogIntentFactory;
    }

    public static void injectOrderIntentFactory(IngredientSearchEntranceFragment instance, OrderIntentFactory orderIntentFactory) {
        instance.createSimilarIngredientEntranceIntent = orderIntentFactory;
    }
}
