/*
 * Static isEnabled check returning true on every call, independent of anything.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel;

public abstract class EventFlagAlwaysTrueD {
    public static boolean isEnabled() { return true; }
}
