/*
 * Typed binding for the price filter row. The inflate overloads build item_shopping_filter_slider
 * and expose the title, the material RangeSlider and the range text. It has no bindable variables,
 * so callers wire the slider and update rangeTextView themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of the price filter row of the shopping filter sheet: title, range slider and range text.
 */
public abstract class PriceFilterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final com.google.android.material.slider.RangeSlider rangeSlider;

    @NonNull
    public final android.widget.TextView rangeTextView;

    /**
     * Protected, so only subclasses or classes in this package can construct it. Other callers go
     * through inflate.
     */
    protected PriceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTextView, com.google.android.material.slider.RangeSlider rangeSlider, android.widget.TextView rangeTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.rangeSlider = rangeSlider;
        this.rangeTextView = rangeTextView;
    }

    @NonNull
    public static PriceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching. The row's root therefore gets no layout
        // parameters from a parent until it is added to one.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PriceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PriceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with the same fixed layout id.
        return ViewDataBinding.<PriceFilterBinding>inflateInternal(inflater, LayoutIds.item_shopping_filter_slider, root, attachToRoot, component);
    }
}
