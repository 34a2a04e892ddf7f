/*
 * Single entry point that fills a CompatibilityResultActivity's injected members.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem;

public interface CompatibilityResultInjector {
    void inject(CompatibilityResultActivity activity);
}
