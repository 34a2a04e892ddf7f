/*
 * EventSyroRexActivityBase.inject() casts the generated component to this type and calls its
 * single method.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view;

public interface EventSyroRexActivityInjector {
  void injectEventSyroRexActivity(EventSyroRexActivity eventSyroRexActivity);
}
