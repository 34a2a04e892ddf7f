/*
 * Inflates the product empty tab fragment layout detached from any parent. The binding declares no
 * view fields or variables, so callers can reach only the inflated root through getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ProductEmptyTabBinding extends ViewDataBinding {
    public ProductEmptyTabBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static ProductEmptyTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ProductEmptyTabBinding inflate(LayoutInflater inflater, Object component) {
        return (ProductEmptyTabBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_product_empty_tab, null, false, component);
    }
}
