package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a TrackingActivity instance.
 */
public interface TrackingActivityInjector {
  void inject(TrackingActivity trackingActivity);
}
