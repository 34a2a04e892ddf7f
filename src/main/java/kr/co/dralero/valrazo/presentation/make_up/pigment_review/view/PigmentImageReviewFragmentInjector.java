/*
 * The component object must implement this, since Hilt_PigmentImageReviewFragment casts
 * generatedComponent() to it.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

public interface PigmentImageReviewFragmentInjector {

  void inject(PigmentImageReviewFragment fragment);
}
