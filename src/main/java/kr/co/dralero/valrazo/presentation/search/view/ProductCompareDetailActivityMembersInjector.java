/*
 * Static setters that assign a HistoryIntentFactory and a ListNavigator to fields of the product
 * compare detail activity, each as a direct assignment without checks.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.HistoryIntentFactory;
import app.navigation.ListNavigator;

public abstract class ProductCompareDetailActivityMembersInjector {

    public static void injectCreateFaqIntent(ProductCompareDetailActivity instance, HistoryIntentFactory createFaqIntent) {
        instance.createFaqIntent = createFaqIntent;
    }

    public static void injectCreateProductDetailIntent(ProductCompareDetailActivity instance, ListNavigator createProductDetailIntent) {
        instance.createProductDetailIntent = createProductDetailIntent;
    }
}
