/*
 * One-method contract for injecting dependencies into an AwardBannerContentActivity instance.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AwardBannerContentActivityInjector {
  void inject(AwardBannerContentActivity awardBannerContentActivity);
}
