/*
 * Declares the callback that Hilt_DebugProductDetailFragment.inject() uses to fill a
 * DebugProductDetailFragment's fields.
 */
package kr.co.dralero.valrazo.presentation.dev;

public interface DebugProductDetailFragmentInjector {
  void injectDebugProductDetailFragment(DebugProductDetailFragment debugProductDetailFragment);
}
