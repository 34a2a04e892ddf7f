/*
 * Declares one method that injects the members of an EventCategoryTab.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.category.selection.EventCategoryTab;

public interface AdSurveyInjector {
  void inject(EventCategoryTab eventCategoryTab);
}
