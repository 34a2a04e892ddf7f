/*
 * One-method contract for injecting dependencies into an AwardProductListActivity instance.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardProductListActivityInjector {
  void inject(AwardProductListActivity awardProductListActivity);
}
