/*
 * Immutable UiIntent wrapping one long time; two states with the same time are equal and hash
 * alike through Long.hashCode.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiIntent;

public final class NewNoticeUpdateState implements UiIntent {
    public final long time;

    public NewNoticeUpdateState(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewNoticeUpdateState)) {
            return false;
        }
        NewNoticeUpdateState newNoticeUpdateState = (NewNoticeUpdateState) obj;
        return this.time == newNoticeUpdateState.time;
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
        // Same text form as NewNoticeUpdateIntent, for example UpdateNewNotice(time=7), so log
        // lines alone do not tell the two apart.
        return "UpdateNewNotice(time=" + this.time + ")";
    }
}
