package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a CompleteActivity instance.
 */
public interface CompleteActivityInjector {
  void inject(CompleteActivity completeActivity);
}
