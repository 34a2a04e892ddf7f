/*
 * Declares one method that injects the members of an AdEventWinnerActivity.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface AdEventWinnerComponent {

    void injectAdEventWinner(AdEventWinnerActivity adEventWinnerActivity);
}
