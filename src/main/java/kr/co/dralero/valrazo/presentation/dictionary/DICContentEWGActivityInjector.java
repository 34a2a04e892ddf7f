/*
 * Declares the callback that Hilt_DICContentEWGActivity.inject() uses to fill a
 * DICContentEWGActivity's fields.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

public interface DICContentEWGActivityInjector {
  void injectDICContentEWGActivity(DICContentEWGActivity dicContentEWGActivity);
}
