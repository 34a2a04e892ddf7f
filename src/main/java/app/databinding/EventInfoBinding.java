/*
 * Abstract data binding for layout_adevent_textinfo with a single RecyclerView field. The class
 * has only bind methods, so the layout is inflated elsewhere and this class wraps the existing
 * view. The one-argument form falls back to the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;

/**
 * Binding of layout_adevent_textinfo: the list of an ad event's text details.
 */
public abstract class EventInfoBinding
        extends ViewDataBinding {
    public final RecyclerView rvEventContentinfo;

    public EventInfoBinding(Object paramObject, View paramView, int paramInt, RecyclerView paramRvEventContentinfo) {
        super(paramObject, paramView, paramInt);
        this.rvEventContentinfo = paramRvEventContentinfo;
    }

    public static EventInfoBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static EventInfoBinding bind(View paramView, Object paramObject) {
        return (EventInfoBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_adevent_textinfo);
    }
}
