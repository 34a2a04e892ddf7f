/*
 * Declares one method that injects the members of an EventTermsActivity.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface EventTermsComponent {

    void injectEventTerms(EventTermsActivity eventTermsActivity);
}
