package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a PostcodeSearchActivity instance.
 */
public interface PostcodeSearchActivityInjector {
  void inject(PostcodeSearchActivity postcodeSearchActivity);
}
