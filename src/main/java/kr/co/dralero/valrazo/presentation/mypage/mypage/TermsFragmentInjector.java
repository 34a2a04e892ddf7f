/*
 * Declares the entry point that a component implements to fill a TermsFragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface TermsFragmentInjector {
  void inject(TermsFragment termsFragment);
}
