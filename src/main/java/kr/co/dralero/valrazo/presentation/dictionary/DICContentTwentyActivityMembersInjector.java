/*
 * Static setters that each copy one supplied collaborator straight into a DICContentTwentyActivity
 * field, with no checks on the values.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

import app.navigation.MessageNavigator;
import app.search2.SearchRepository;

public abstract class DICContentTwentyActivityMembersInjector {
  public static void injectFactory(DICContentTwentyActivity instance, MessageNavigator navigator) {
    // The MessageNavigator lands in createIngredientInfoIntent.
    instance.createIngredientInfoIntent = navigator;
  }

  public static void injectTracker(DICContentTwentyActivity instance, SearchRepository repository) {
    // The SearchRepository lands in ingredientRepository.
    instance.ingredientRepository = repository;
  }
}
