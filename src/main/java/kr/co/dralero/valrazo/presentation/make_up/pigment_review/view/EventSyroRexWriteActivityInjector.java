package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

/**
 * EventSyroRexWriteInjectActivity casts generatedComponent() to this type; the component must implement it.
 */
public interface EventSyroRexWriteActivityInjector {

  void inject(EventSyroRexWriteActivity activity);
}
