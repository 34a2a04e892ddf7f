/*
 * Contract for a flag that can be read and switched off.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

public interface ToggleState {
    boolean getEnabled();
    void disable();
}
