/*
 * Static setters for IngredientSearchResultFragment's two injected fields, each storing its
 * argument as given.
 */
package kr.co.dralero.valrazo.presentation.search;

import app.navigation.MessageNavigator;

import app.search2.SearchRepository;

public abstract class IngredientSearchResultFragmentMembersInjector {
    public static void injectMessageNavigator(IngredientSearchResultFragment instance,
            MessageNavigator messageNavigator) {
        // The MessageNavigator is stored in the field named createIngredientInfoIntent.
        instance.createIngredientInfoIntent = messageNavigator;
    }

    public static void injectSearchRepository(IngredientSearchResultFragment instance,
            SearchRepository searchRepository) {
        // The SearchRepository is stored as ingredientRepository.
        instance.ingredientRepository = searchRepository;
    }
}
