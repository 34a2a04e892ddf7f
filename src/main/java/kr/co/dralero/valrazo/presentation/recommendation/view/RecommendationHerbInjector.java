/*
 * Declares the one injection method for a RecommendationHerbActivity instance.
 */
package kr.co.dralero.valrazo.presentation.recommendation.view;

public interface RecommendationHerbInjector {
    void inject(RecommendationHerbActivity injectee);
}
