/*
 * Static setters that Hilt calls to fill SRCHIngredientInsertFragment's five injected fields. Each
 * takes one dependency and stores it without any checks.
 */
package kr.co.dralero.valrazo.presentation.search;

import kr.co.dralero.valrazo.data.user.UserRepositoryImpl;

import app.navigation.CompareNavigator;
import app.navigation.MessageNavigator;
import app.navigation.PointNavigator;

import app.search2.SearchRepository;

public abstract class SRCHIngredientInsertFragmentMembersInjector {
    public static void injectMessageNavigator(SRCHIngredientInsertFragment instance,
            MessageNavigator messageNavigator) {
        // The MessageNavigator goes into createIngredientInfoIntent.
        instance.createIngredientInfoIntent = messageNavigator;
    }

    public static void injectCompareNavigator(SRCHIngredientInsertFragment instance,
            CompareNavigator compareNavigator) {
        // The CompareNavigator goes into createSearchIngredientBasedProductsIntent.
        instance.createSearchIngredientBasedProductsIntent = compareNavigator;
    }

    public static void injectPointNavigator(SRCHIngredientInsertFragment instance,
            PointNavigator pointNavigator) {
        // The PointNavigator goes into ingredientDictionaryIntent.
        instance.ingredientDictionaryIntent = pointNavigator;
    }

    public static void injectSearchRepository(SRCHIngredientInsertFragment instance,
            SearchRepository searchRepository) {
        // The SearchRepository is stored as ingredientRepository, as in the ingredient filter and
        // search result injectors.
        instance.ingredientRepository = searchRepository;
    }

    public static void injectUserRepository(SRCHIngredientInsertFragment instance,
            UserRepositoryImpl userRepository) {
        // Takes the concrete UserRepositoryImpl rather than an interface.
        instance.userRepository = userRepository;
    }
}
