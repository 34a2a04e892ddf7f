/*
 * Declares the call that fills a PrivacyFragment's injected members.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface PrivacyFragmentInjector {
  void injectPrivacyFragment(PrivacyFragment privacyFragment);
}
