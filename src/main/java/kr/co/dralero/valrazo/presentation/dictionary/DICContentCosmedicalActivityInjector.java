/*
 * Declares the callback that Hilt_DICContentCosmedicalActivity.inject() uses to fill a
 * DICContentCosmedicalActivity's fields.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

public interface DICContentCosmedicalActivityInjector {
  void injectDICContentCosmedicalActivity(
      DICContentCosmedicalActivity dicContentCosmedicalActivity);
}
