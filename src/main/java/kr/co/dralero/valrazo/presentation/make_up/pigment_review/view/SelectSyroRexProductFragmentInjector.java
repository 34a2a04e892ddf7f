package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

/**
 * Declares member injection for a SelectSyroRexProductFragment.
 */
public interface SelectSyroRexProductFragmentInjector {
    void inject(SelectSyroRexProductFragment fragment);
}
