package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface BottomSheetFragmentInjector {
  /**
   * HiltBottomSheetFragment.inject casts the v() result to this type.
   */
  void injectBottomSheetFragment(BottomSheetFragment bottomSheetFragment);
}
