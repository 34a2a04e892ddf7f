/*
 * Static isEnabled check that unconditionally reports true, taking no input.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel;

public abstract class EventFlagAlwaysTrueB {
    public static boolean isEnabled() { return true; }
}
