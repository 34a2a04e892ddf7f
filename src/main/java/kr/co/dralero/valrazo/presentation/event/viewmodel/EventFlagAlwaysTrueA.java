/*
 * Static isEnabled check that returns true on every call and holds no state.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel;

public abstract class EventFlagAlwaysTrueA {
    public static boolean isEnabled() { return true; }
}
