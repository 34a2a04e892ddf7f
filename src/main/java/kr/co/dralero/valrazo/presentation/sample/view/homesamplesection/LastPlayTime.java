/*
 * ViewEvent holding one long time, with equals, hashCode and toString all based on that field
 * alone.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection;

import app.bridge.ViewEvent;

public final class LastPlayTime implements ViewEvent {

    /**
     * Public and mutable, so changing it while the event sits in a hash-based collection breaks
     * later lookups.
     */
    public long time;

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public LastPlayTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also returns false for null.
        if (!(o instanceof LastPlayTime)) return false;
        LastPlayTime lastPlayTime = (LastPlayTime) o;
        return time == lastPlayTime.time;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: two events with the same time always produce the same hash.
        return Long.hashCode(time);
    }

    @Override
    public String toString() {
        return "LastPlayTime(time=" + time + ")";
    }

}
