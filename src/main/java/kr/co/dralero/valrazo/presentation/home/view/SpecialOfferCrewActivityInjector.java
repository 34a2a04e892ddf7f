/*
 * Declares one method that takes a SpecialOfferCrewActivity so its dependencies can be set.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface SpecialOfferCrewActivityInjector {
  void injectSpecialOfferCrewActivity(SpecialOfferCrewActivity activity);
}
