/*
 * Abstract binding base for a filter chip row, holding its title text and chip group. It inflates
 * the concrete subclass by layout id. All three inflate overloads end in the four-argument one,
 * which calls inflateInternal.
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
 * Abstract binding of a chip filter row of the shopping filter sheet: title and chip group.
 */
public abstract class ChipsFilterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;

    /**
     * Protected, so it is only called by a subclass, in practice the concrete binding that
     * inflation creates.
     */
    protected ChipsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTextView, com.google.android.material.chip.ChipGroup chipGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.chipGroup = chipGroup;
    }

    @NonNull
    public static ChipsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false, so the returned root is detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChipsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChipsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the binding registered for item_shopping_filter_chip
        // must extend this class or the call throws ClassCastException.
        return ViewDataBinding.<ChipsFilterBinding>inflateInternal(inflater, LayoutIds.item_shopping_filter_chip, root, attachToRoot, component);
    }
}
