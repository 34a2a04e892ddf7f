/*
 * One-method contract for injecting dependencies into an AwardYearBottomSheet instance.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardYearBottomSheetInjector {
  void inject(AwardYearBottomSheet awardYearBottomSheet);
}
