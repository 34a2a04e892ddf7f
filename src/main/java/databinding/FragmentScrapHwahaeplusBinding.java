/*
 * Declares the scrap contents tab's empty-state text and list view as final fields and inflates
 * that layout through data binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * The contents tab of the scrap screen (fragment_scrap_lorlezo): the list of scrapped contents and the
 * message shown instead when there are none.
 */
public abstract class FragmentScrapHwahaeplusBinding extends ViewDataBinding {
    public final TextView emptyView;
    public final ListView scrapListView;

    public FragmentScrapHwahaeplusBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView, ListView paramListView) {
        super(paramObject, paramView, paramInt);
        this.emptyView = paramTextView;
        this.scrapListView = paramListView;
    }

    public static FragmentScrapHwahaeplusBinding inflate(LayoutInflater paramLayoutInflater) {
        // Inflates with no parent and attachToRoot false, so the root's layout_* attributes are
        // not resolved against a parent. The caller must add the returned view itself.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentScrapHwahaeplusBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Inflates fragment_scrap_lorlezo and passes the component through. The returned object is
        // the binding class registered for that layout.
        return (FragmentScrapHwahaeplusBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_scrap_lorlezo, paramViewGroup, paramBoolean, paramObject);
    }
}
