package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_event_content_header: the header above an event's comment list.
 */
public abstract class HeaderBinding
        extends ViewDataBinding {

    public HeaderBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static HeaderBinding inflate(LayoutInflater paramLayoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(paramLayoutInflater, null);
    }

    public static HeaderBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (HeaderBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_event_content_header, null, false, paramObject);
    }

    public static HeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        DataBindingUtil.getDefaultComponent();
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, null);
    }

    public static HeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (HeaderBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_event_content_header, paramViewGroup, paramBoolean, paramObject);
    }
}
