/*
 * Immutable UiAction that carries one long time value; its equality, hashing and text are all
 * derived from that value.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiAction;

public final class NewNoticeUpdateIntent implements UiAction {
    public final long time;

    public NewNoticeUpdateIntent(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewNoticeUpdateIntent)) {
            return false;
        }
        NewNoticeUpdateIntent newNoticeUpdateIntent = (NewNoticeUpdateIntent) obj;
        // Equal only when the times match: for example, time 100 equals another 100 but not 101.
        return this.time == newNoticeUpdateIntent.time;
    }

    public final long getTime() {
        return this.time;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.time);
    }

    @Override
    public String toString() {
        // Prints as UpdateNewNotice(time=100) for a time of 100.
        return "UpdateNewNotice(time=" + this.time + ")";
    }
}
