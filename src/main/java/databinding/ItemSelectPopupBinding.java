/*
 * Abstract data binding for a list popup. It exposes the title bar with its text, the list view
 * and the footer as final fields, each set once by the constructor. Two inflate overloads create
 * the popup_select layout: the three-argument form passes DataBindingUtil's default component to
 * the four-argument one. No bind overload exists for an already inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of popup_select, the list popup of ItemSelectPopup: a title bar with its text, the
 * list and a footer.
 */
public abstract class ItemSelectPopupBinding
        extends ViewDataBinding {
    public final LinearLayout footer;
    public final ListView listView;
    public final LinearLayout titleBar;
    public final TextView titleText;

    /**
     * The views are passed in the same order as the fields are declared (footer, list, title bar,
     * title text), and the constructor stores each one without checking it.
     */
    public ItemSelectPopupBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramFooter, ListView paramListView, LinearLayout paramTitleBar, TextView paramTitleText) {
        super(paramObject, paramView, paramInt);
        this.footer = paramFooter;
        this.listView = paramListView;
        this.titleBar = paramTitleBar;
        this.titleText = paramTitleText;
    }

    public static ItemSelectPopupBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectPopupBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // inflateInternal's result is cast to this type. With paramBoolean true the popup view is
        // added to paramViewGroup; otherwise the group only supplies layout parameters.
        return (ItemSelectPopupBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.popup_select, paramViewGroup, paramBoolean, paramObject);
    }
}
