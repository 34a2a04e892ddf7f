/*
 * Static setter that stores a BrandIntentFactory2 in BrandSearchActivity's createBrandIntent
 * field.
 */
package kr.co.dralero.valrazo.presentation.search;

import app.navigation.BrandIntentFactory2;

public abstract class BrandSearchActivityMembersInjector {
    public static void injectBrandIntentFactory(BrandSearchActivity instance,
            BrandIntentFactory2 brandIntentFactory) {
        instance.createBrandIntent = brandIntentFactory;
    }
}
