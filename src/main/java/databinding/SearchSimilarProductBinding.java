/*
 * Binds the safety-list header row: it keeps the compose slot and an int count set through the
 * abstract setCount, and inflates item_safety_ingredient_header. Both inflate overloads use the
 * default component; none accepts a custom one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding for item_safety_ingredient_header: the header row of the ingredient detail's
 * safety list (the ingredient count, and a compose slot that hosts the similar-product search).
 */
public abstract class SearchSimilarProductBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView safetySection;

    /**
     * Starts at 0, so getCount returns 0 before setCount first runs.
     */
    protected int mCount;

    protected SearchSimilarProductBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView safetySection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.safetySection = safetySection;
    }

    public abstract void setCount(int count);

    public int getCount() {
        return mCount;
    }

    @NonNull
    public static SearchSimilarProductBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSimilarProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchSimilarProductBinding>inflateInternal(inflater, LayoutIds.item_safety_ingredient_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
