/*
 * The single call that fills a BottomCategoryFragment's dependencies;
 * Hilt_BottomCategoryFragment.inject casts its component to this type.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view;

public abstract interface BottomCategoryFragmentInjector {
  
  public abstract void injectFragment(kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragment fragment);
}
