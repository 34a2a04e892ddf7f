/*
 * Binds the category selection popup, keeping final references to its barrier, dim view, icon,
 * category list window and title. It builds itself by inflating the popup_category_select layout
 * through ViewDataBinding.inflateInternal, and both inflate overloads end in that one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.common.view.CategoryListWindow;

public abstract class CategorySelectPopupBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final CategoryListWindow categoryWindow;
    public final View dimView;
    public final ImageView iconView;
    public final TextView titleText;

    /**
     * Parameters follow a different order from the field declarations: the dim view comes fifth
     * and the category window seventh.
     */
    public CategorySelectPopupBinding(Object obj, View view, int i, Barrier barrier, View view2, ImageView imageView, CategoryListWindow categoryListWindow, TextView textView) {
        super(obj, view, i);
        this.barrier = barrier;
        this.dimView = view2;
        this.iconView = imageView;
        this.categoryWindow = categoryListWindow;
        this.titleText = textView;
    }

    public static CategorySelectPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachRoot) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CategorySelectPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachRoot, Object component) {
        // The cast holds only if the layout's generated binding extends this class, and attachRoot
        // decides whether the inflated view is added to root.
        return (CategorySelectPopupBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.popup_category_select, root, attachRoot, component);
    }
}
