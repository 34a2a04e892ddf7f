/*
 * The injection entry point that BaseRuleActivity.inject casts its component to.
 */
package kr.co.dralero.valrazo.presentation.home;

public interface HomeNavigationInjector {

    void injectProductRankRuleActivity(ProductRankRuleActivity productRankRuleActivity);
}
