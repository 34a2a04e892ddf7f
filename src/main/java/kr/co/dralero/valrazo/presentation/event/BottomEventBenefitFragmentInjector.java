/*
 * Hilt_BottomEventBenefitFragment.inject() casts its component to this and passes the fragment
 * here.
 */
package kr.co.dralero.valrazo.presentation.event;

public interface BottomEventBenefitFragmentInjector {
    void injectBottomEventBenefitFragment(BottomEventBenefitFragment fragment);
}
