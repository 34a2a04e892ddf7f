/*
 * Declares the callback that Hilt_DICContentAllergyActivity.inject() uses to fill a
 * DICContentAllergyActivity's fields.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

public interface DICContentAllergyActivityInjector {
  void injectDICContentAllergyActivity(DICContentAllergyActivity dicContentAllergyActivity);
}
