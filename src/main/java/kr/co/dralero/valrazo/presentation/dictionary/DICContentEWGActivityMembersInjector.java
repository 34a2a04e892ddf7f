/*
 * Static setter that stores a SearchRepository in a DICContentEWGActivity's ingredientRepository
 * field, unchecked, so null passes through.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

import app.search2.SearchRepository;

public abstract class DICContentEWGActivityMembersInjector {
  public static void injectTracker(DICContentEWGActivity instance, SearchRepository repository) {
    instance.ingredientRepository = repository;
  }
}
