/*
 * Abstract binding for an event row that holds an event and its period text. The bind overloads
 * attach it to an already inflated view, and the concrete binding stores the values through its
 * setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.category.selection.EventItem;
import app.res.LayoutIds;

/**
 * Binding of item_event: one event row of EventItemAdapter (the event and its period text).
 */
public abstract class EventItemBinding
        extends ViewDataBinding {
    /**
     * Both values stay null until the setters run, and the getters return them unchanged.
     */
    protected EventItem mEvent;
    protected java.lang.String mPeriodText;

    public EventItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static EventItemBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static EventItemBinding bind(View paramView, Object paramObject) {
        // ViewDataBinding.bind finds the binding for the view's item_event layout, and the cast
        // requires that binding to extend this class.
        return (EventItemBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.item_event);
    }

    public EventItem getEvent() {
        return mEvent;
    }

    public java.lang.String getPeriodText() {
        return mPeriodText;
    }

    public abstract void setEvent(EventItem paramEventItem);

    public abstract void setPeriodText(java.lang.String paramString);
}
