/*
 * Declares one method that injects the members of an EventContentActivity.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface EventContentComponent {

    void injectEventContent(EventContentActivity eventContentActivity);
}
