/*
 * HiltTodayBenefitsActivity.inject() casts its component to this and passes the activity.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface TodayBenefitsActivityInjector {
    void injectTodayBenefitsActivity(TodayBenefitsActivity activity);
}
