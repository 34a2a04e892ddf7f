/*
 * Gives access to the filter sheet's list and its reset and apply buttons, and carries a
 * SearchViewModel4 as its one variable. Inflation funnels through the four-argument overload,
 * which asks inflateInternal for fragment_shopping_filter_sheet. The shorter forms supply the
 * default component and, for the one-argument form, no parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel4;

/**
 * Abstract binding of the shopping filter sheet: the filter list with reset and apply buttons.
 */
public abstract class SearchFilterSheetBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View resetButton;

    @NonNull
    public final android.view.View applyButton;

    /**
     * Null until setViewModel runs, and getViewModel returns it as is, so callers must handle
     * null.
     */
    protected SearchViewModel4 mViewModel;

    /**
     * Stores the three views; the view model is not a constructor argument and is set afterwards.
     */
    protected SearchFilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View resetButton, android.view.View applyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
        this.applyButton = applyButton;
    }

    @NonNull
    public static SearchFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFilterSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFilterSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchFilterSheetBinding>inflateInternal(inflater, LayoutIds.fragment_shopping_filter_sheet, root, attachToRoot, component);
    }

    @Nullable
    public SearchViewModel4 getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by a subclass; mViewModel holds only what that implementation assigns.
     */
    public abstract void setViewModel(@Nullable SearchViewModel4 viewModel);
}
