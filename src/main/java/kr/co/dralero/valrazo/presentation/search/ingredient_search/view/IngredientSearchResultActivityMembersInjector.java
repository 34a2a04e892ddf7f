/*
 * Static setters that store four navigation dependencies on the ingredient search result activity,
 * one field per method.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view;

import app.navigation.ListNavigator;
import app.navigation.MainTabIntentFactory;
import app.navigation.RoutineNavigator;
import app.navigation.SearchNavigator;

public abstract class IngredientSearchResultActivityMembersInjector {

    /**
     * Each setter overwrites whatever the field held and accepts null. Nothing enforces an order
     * or requires every setter to run, so a field that is never set keeps its default.
     */
    public static void injectCreateIngredientCompareIntent(IngredientSearchResultActivity instance, RoutineNavigator createIngredientCompareIntent) {
        instance.createIngredientCompareIntent = createIngredientCompareIntent;
    }

    public static void injectCreateMainIntent(IngredientSearchResultActivity instance, MainTabIntentFactory createMainIntent) {
        instance.createMainIntent = createMainIntent;
    }

    public static void injectCreateProductDetailIntent(IngredientSearchResultActivity instance, ListNavigator createProductDetailIntent) {
        instance.createProductDetailIntent = createProductDetailIntent;
    }

    public static void injectCreateSearchEntranceIntent(IngredientSearchResultActivity instance, SearchNavigator createSearchEntranceIntent) {
        instance.createSearchEntranceIntent = createSearchEntranceIntent;
    }
}
