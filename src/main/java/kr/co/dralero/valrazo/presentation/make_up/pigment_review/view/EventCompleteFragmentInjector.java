package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

/**
 * Hilt_EventCompleteFragment casts generatedComponent() to this type, so the component object has to implement it.
 */
public interface EventCompleteFragmentInjector {

  void inject(EventCompleteFragment fragment);
}
