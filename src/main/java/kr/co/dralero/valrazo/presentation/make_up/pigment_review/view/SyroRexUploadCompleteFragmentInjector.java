package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

/**
 * Declares member injection for a SyroRexUploadCompleteFragment.
 */
public interface SyroRexUploadCompleteFragmentInjector {
    void inject(SyroRexUploadCompleteFragment fragment);
}
