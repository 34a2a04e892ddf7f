/*
 * Declares one method, injectAwardActivity, which takes an AwardActivity and returns nothing.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardActivityInjector {
    void injectAwardActivity(AwardActivity activity);
}
