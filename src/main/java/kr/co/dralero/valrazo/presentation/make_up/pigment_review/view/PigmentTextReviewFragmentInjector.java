/*
 * The component object must implement this, since Hilt_PigmentTextReviewFragment casts
 * generatedComponent() to it.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

public interface PigmentTextReviewFragmentInjector {

  void inject(PigmentTextReviewFragment fragment);
}
