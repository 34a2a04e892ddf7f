/*
 * Static isEnabled check that always answers true and keeps no state.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel;

public abstract class EventFlagAlwaysTrueC {
    public static boolean isEnabled() { return true; }
}
