package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to an AskEditActivity instance.
 */
public interface AskEditActivityInjector {
  void inject(AskEditActivity askEditActivity);
}
