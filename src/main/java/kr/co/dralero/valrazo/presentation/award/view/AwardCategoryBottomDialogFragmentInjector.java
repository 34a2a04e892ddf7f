/*
 * One-method contract for injecting dependencies into an AwardCategoryBottomDialogFragment
 * instance.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardCategoryBottomDialogFragmentInjector {
  void inject(AwardCategoryBottomDialogFragment awardCategoryBottomDialogFragment);
}
