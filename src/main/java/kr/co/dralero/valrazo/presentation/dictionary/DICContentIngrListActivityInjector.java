/*
 * Declares the callback that Hilt_DICContentIngrListActivity.inject() uses to fill a
 * DICContentIngrListActivity's fields.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

public interface DICContentIngrListActivityInjector {
  void injectDICContentIngrListActivity(DICContentIngrListActivity dicContentIngrListActivity);
}
