/*
 * Static setters that each write one dependency into one field of a BottomCategoryFragment and do
 * nothing else. None checks for null, so a null argument is stored as is, and since each touches a
 * different field they may run in any order.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view;

public abstract class BottomCategoryFragmentFieldInjector {
  
  public static void injectAnalyticsTracker(kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragment instance, app.navigation.SplashIntentFactory analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
  
  public static void injectEventTracker(kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragment instance, app.navigation.VideoIntentFactory eventTracker) {
    instance.eventTracker = eventTracker;
  }
  
  public static void injectInternalLinkManager(kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragment instance, kr.co.dralero.valrazo.presentation.link.InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }
}
