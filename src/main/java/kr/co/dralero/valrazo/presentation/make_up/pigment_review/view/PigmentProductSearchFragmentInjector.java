/*
 * Declares one method that injects members into a PigmentProductSearchFragment.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

public interface PigmentProductSearchFragmentInjector {
    void inject(PigmentProductSearchFragment fragment);
}
