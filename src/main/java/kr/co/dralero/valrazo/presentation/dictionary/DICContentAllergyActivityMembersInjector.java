/*
 * Static setters that each copy one supplied collaborator straight into a
 * DICContentAllergyActivity field, with no checks, so a null argument is stored as null.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

import kr.co.dralero.valrazo.data.user.UserRepositoryImpl;
import app.navigation.MessageNavigator;
import app.search2.SearchRepository;

public abstract class DICContentAllergyActivityMembersInjector {
  public static void injectFactory(DICContentAllergyActivity instance,
      MessageNavigator navigator) {
    // The MessageNavigator lands in createIngredientInfoIntent.
    instance.createIngredientInfoIntent = navigator;
  }

  public static void injectTracker(DICContentAllergyActivity instance, SearchRepository repository) {
    // The SearchRepository lands in ingredientRepository.
    instance.ingredientRepository = repository;
  }

  public static void injectUserRepository(DICContentAllergyActivity instance,
      UserRepositoryImpl userRepository) {
    instance.userRepository = userRepository;
  }
}
