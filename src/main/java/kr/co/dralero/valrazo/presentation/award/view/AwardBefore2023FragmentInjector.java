/*
 * One-method contract for injecting dependencies into an AwardBefore2023Fragment instance.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardBefore2023FragmentInjector {
  void inject(AwardBefore2023Fragment awardBefore2023Fragment);
}
