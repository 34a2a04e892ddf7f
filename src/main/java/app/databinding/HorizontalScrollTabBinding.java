/*
 * Holds a RadioGroup of tab items inside a horizontal scroll view with faded edges, and inflates
 * the component_horizontal_scroll_tab layout, optionally into a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.FadingEdgeHorizontalScrollView;

public abstract class HorizontalScrollTabBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup itemRadioButtonGroup;
    @NonNull
    public final FadingEdgeHorizontalScrollView itemScrollView;

    /**
     * itemScrollView comes before itemRadioButtonGroup in the parameters, the reverse of the field
     * order, and the two are matched by position.
     */
    public HorizontalScrollTabBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FadingEdgeHorizontalScrollView itemScrollView,
        RadioGroup itemRadioButtonGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemScrollView = itemScrollView;
        this.itemRadioButtonGroup = itemRadioButtonGroup;
    }

    @NonNull
    public static HorizontalScrollTabBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HorizontalScrollTabBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // With a parent and attachToRoot false, the root takes layout params from that parent but
        // is not added to it; with true, it is added at once.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.component_horizontal_scroll_tab, root, attachToRoot, component);
    }
}
