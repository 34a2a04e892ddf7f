/*
 * Holds a static setter that stores a ListNavigator directly in the activity's
 * createProductDetailIntent field, with no null check.
 */
package kr.co.dralero.valrazo.presentation.recommendation.view;

import app.navigation.ListNavigator;

public abstract class RecommendationHerbInjectors {
    public static void injectProductDetailIntent(RecommendationHerbActivity instance, ListNavigator arg) {
        instance.createProductDetailIntent = arg;
    }
}
