/*
 * The one call that fills a ShoppingTabDealEventFragment's dependencies, reached through
 * Hilt_ShoppingTabDealEventFragment.inject.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view;

public abstract interface ShoppingTabFragmentInjector {
  
  public abstract void injectFragment(kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment fragment);
}
