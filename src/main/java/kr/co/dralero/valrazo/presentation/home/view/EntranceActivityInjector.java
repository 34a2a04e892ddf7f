/*
 * Lets EntranceActivityBase fill an EntranceActivity through the component cast to this type.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface EntranceActivityInjector {
  void injectEntranceActivity(EntranceActivity activity);
}
