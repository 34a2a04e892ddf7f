/*
 * Two static setters store a SearchNavigator and a SplashIntentFactory in the toolbar wrapper's
 * search-entrance and cart fields, each by a plain assignment that overwrites the field.
 */
package kr.co.dralero.valrazo.presentation.view;

import app.navigation.SearchNavigator;
import app.navigation.SplashIntentFactory;

public abstract class CustomToolbarWrapperMembersInjector {
    public static void injectCreateSearchEntranceIntent(CustomToolbarWrapper customToolbarWrapper, SearchNavigator searchNavigator) {
        customToolbarWrapper.createSearchEntranceIntent = searchNavigator;
    }

    public static void injectCreateCartIntent(CustomToolbarWrapper customToolbarWrapper, SplashIntentFactory splashIntentFactory) {
        customToolbarWrapper.createCartIntent = splashIntentFactory;
    }
}
