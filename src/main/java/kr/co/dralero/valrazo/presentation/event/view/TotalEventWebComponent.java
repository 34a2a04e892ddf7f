/*
 * Declares one method that injects the members of a TotalEventWebActivity.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface TotalEventWebComponent {

    void injectTotalEventWeb(TotalEventWebActivity totalEventWebActivity);
}
