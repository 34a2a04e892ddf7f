/*
 * Declares the one call that fills a BottomMyPageFragment's dependencies;
 * Hilt_BottomMyPageFragment.inject calls it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment;

public interface BottomMyPageFragmentInjector {
  void injectBottomMyPageFragment(BottomMyPageFragment bottomMyPageFragment);
}
