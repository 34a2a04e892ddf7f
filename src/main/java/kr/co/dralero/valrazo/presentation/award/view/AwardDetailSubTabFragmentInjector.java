/*
 * One-method contract for injecting dependencies into an AwardDetailSubTabFragment instance.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardDetailSubTabFragmentInjector {
  void inject(AwardDetailSubTabFragment awardDetailSubTabFragment);
}
