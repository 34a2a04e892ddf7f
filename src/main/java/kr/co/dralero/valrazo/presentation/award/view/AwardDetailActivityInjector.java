/*
 * One-method contract for injecting dependencies into an AwardDetailActivity instance.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardDetailActivityInjector {
  void inject(AwardDetailActivity awardDetailActivity);
}
