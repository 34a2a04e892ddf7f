/*
 * Static setters that each copy one supplied collaborator straight into a
 * DICContentIngrListActivity field, with no checks on the values.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

import app.navigation.MessageNavigator;
import app.search2.SearchRepository;

public abstract class DICContentIngrListActivityMembersInjector {
  public static void injectFactory(DICContentIngrListActivity instance, MessageNavigator navigator) {
    // The MessageNavigator lands in createIngredientInfoIntent.
    instance.createIngredientInfoIntent = navigator;
  }

  public static void injectTracker(DICContentIngrListActivity instance, SearchRepository repository) {
    // The SearchRepository lands in ingredientRepository.
    instance.ingredientRepository = repository;
  }
}
