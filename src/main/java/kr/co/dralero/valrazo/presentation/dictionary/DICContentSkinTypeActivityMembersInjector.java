/*
 * Static setter that stores a SearchRepository in a DICContentSkinTypeActivity's
 * ingredientRepository field, unchecked, so null passes through.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

import app.search2.SearchRepository;

public abstract class DICContentSkinTypeActivityMembersInjector {
  public static void injectTracker(DICContentSkinTypeActivity instance, SearchRepository repository) {
    instance.ingredientRepository = repository;
  }
}
