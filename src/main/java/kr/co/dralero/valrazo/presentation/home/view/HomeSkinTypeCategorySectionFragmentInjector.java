/*
 * Declares one method that takes a HomeSkinTypeCategorySectionFragment so its dependencies can be
 * set.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface HomeSkinTypeCategorySectionFragmentInjector {
  void injectHomeSkinTypeCategorySectionFragment(HomeSkinTypeCategorySectionFragment fragment);
}
