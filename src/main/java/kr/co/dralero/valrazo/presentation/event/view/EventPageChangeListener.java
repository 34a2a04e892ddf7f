/*
 * One callback that receives the selected position as an int.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface EventPageChangeListener {
    void onIndexSelected(int position);
}
