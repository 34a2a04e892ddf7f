package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

/**
 * Cast target in HiltSyroRexDetailActivity.inject() for the detail activity.
 */
public interface SyroRexDetailActivityInjector {
    void inject(SyroRexDetailActivity activity);
}
