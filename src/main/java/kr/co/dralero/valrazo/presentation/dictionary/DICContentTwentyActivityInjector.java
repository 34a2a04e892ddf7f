/*
 * Declares the callback that Hilt_DICContentTwentyActivity.inject() uses to fill a
 * DICContentTwentyActivity's fields.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

public interface DICContentTwentyActivityInjector {
  void injectDICContentTwentyActivity(DICContentTwentyActivity dicContentTwentyActivity);
}
