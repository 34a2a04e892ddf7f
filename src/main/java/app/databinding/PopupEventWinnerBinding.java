/*
 * Typed binding for the event winner popup, with no view fields. inflate builds
 * popup_event_winner. The EventWinner variable is read through getEventWinner and written by the
 * subclass's setEventWinner.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.event.content.EventWinner;
import app.res.LayoutIds;

/**
 * Binding of popup_event_winner: the popup telling the user they won an event.
 */
public abstract class PopupEventWinnerBinding
        extends ViewDataBinding {
    /**
     * Stays null until a subclass or code in this package stores a winner. getEventWinner returns
     * it unchanged.
     */
    protected EventWinner mEventWinner;

    public PopupEventWinnerBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static PopupEventWinnerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static PopupEventWinnerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast is needed because this call yields a plain ViewDataBinding. The three-argument
        // overload forwards the default component.
        return (PopupEventWinnerBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.popup_event_winner, paramViewGroup, paramBoolean, paramObject);
    }

    public EventWinner getEventWinner() {
        return mEventWinner;
    }

    public abstract void setEventWinner(EventWinner paramEventWinner);
}
