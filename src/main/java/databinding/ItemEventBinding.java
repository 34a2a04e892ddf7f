/*
 * Abstract data binding for one horizontal event card. It keeps the EventDto in mEvent for
 * getEvent, leaves setEvent to a subclass, and binds an existing item_event_horizontal view
 * through two bind overloads. It has no inflate method.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.event.content.EventDto;
import app.res.LayoutIds;

/**
 * Binding of item_event_horizontal: one event card of HorizontalEventAdapter.
 */
public abstract class ItemEventBinding
        extends ViewDataBinding {
    /**
     * Null until a subclass's setEvent stores a value.
     */
    protected EventDto mEvent;

    public ItemEventBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ItemEventBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEventBinding bind(View paramView, Object paramObject) {
        // Binds an already inflated view, which must be the root of item_event_horizontal.
        return (ItemEventBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.item_event_horizontal);
    }

    public EventDto getEvent() {
        return mEvent;
    }

    public abstract void setEvent(EventDto paramEventDto);
}
