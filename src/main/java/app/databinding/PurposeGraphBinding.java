/*
 * Abstract data binding that exposes the four views of the purpose group graph and keeps two
 * variables, a title and a show-graph switch. A concrete subclass supplies the views through the
 * constructor and implements both setters. The getters only return what those setters stored.
 * Inflation always uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

/**
 * Abstract binding for layout_ingredientdetail_purpose_group_abstract: the purpose group graph with
 * its title. Views in the order of ProductDetailPurposeBinding's super(...) call.
 */
public abstract class PurposeGraphBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView purposeGroupInfo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleLabel;

    /**
     * May be null; getTitle returns null until a title is set.
     */
    @Nullable
    protected CharSequence title;

    /**
     * A Java boolean field, so it reads false until setShowGraph stores a value.
     */
    protected boolean showGraph;

    /**
     * Stores the views exactly as given; the parameter order must match the subclass's call, since
     * three of them share the TextView type and a swap would still compile.
     */
    protected PurposeGraphBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView purposeGroupInfo, TextView titleText, TextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.purposeGroupInfo = purposeGroupInfo;
        this.titleText = titleText;
        this.titleLabel = titleLabel;
    }

    public abstract void setTitle(@Nullable CharSequence title);

    @Nullable
    public CharSequence getTitle() {
        return title;
    }

    public abstract void setShowGraph(boolean showGraph);

    public boolean getShowGraph() {
        return showGraph;
    }

    @NonNull
    public static PurposeGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The only inflate overload, so callers cannot choose a binding component.
        return ViewDataBinding.<PurposeGraphBinding>inflateInternal(inflater, LayoutIds.layout_ingredientdetail_purpose_group_abstract, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
