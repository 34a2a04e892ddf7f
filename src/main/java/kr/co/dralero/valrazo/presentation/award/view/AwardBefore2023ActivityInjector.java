/*
 * One-method contract for injecting dependencies into an AwardBefore2023Activity instance.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardBefore2023ActivityInjector {
  void inject(AwardBefore2023Activity awardBefore2023Activity);
}
