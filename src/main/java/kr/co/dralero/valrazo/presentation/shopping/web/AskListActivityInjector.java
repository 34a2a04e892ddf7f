package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to an AskListActivity instance.
 */
public interface AskListActivityInjector {
  void inject(AskListActivity askListActivity);
}
