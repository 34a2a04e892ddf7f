/*
 * The one call that fills a DealEventActivity's dependencies, reached through
 * Hilt_DealEventActivity.inject.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view;

public abstract interface DealEventActivityInjector {
  
  public abstract void injectActivity(kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity activity);
}
