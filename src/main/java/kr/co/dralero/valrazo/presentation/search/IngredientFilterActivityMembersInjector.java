/*
 * Static setters that Hilt calls to fill IngredientFilterActivity's three injected fields, each
 * assigning one dependency.
 */
package kr.co.dralero.valrazo.presentation.search;

import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase;

import app.search2.SearchRepository;

import app.usecase2.ObserveIngredientsUseCase;

public abstract class IngredientFilterActivityMembersInjector {
  public static void injectObserveIngredientsUseCase(IngredientFilterActivity instance,
      ObserveIngredientsUseCase observeIngredientsUseCase) {
    // The ObserveIngredientsUseCase is stored in the field named getIngredientsHistoryUseCase.
    instance.getIngredientsHistoryUseCase = observeIngredientsUseCase;
  }

  public static void injectSearchRepository(IngredientFilterActivity instance,
      SearchRepository searchRepository) {
    // The SearchRepository is stored as ingredientRepository.
    instance.ingredientRepository = searchRepository;
  }

  public static void injectGetUserNameUseCase(IngredientFilterActivity instance,
      GetUserNameUseCase getUserNameUseCase) {
    instance.getUserNameUseCase = getUserNameUseCase;
  }
}
