/*
 * Base binding for the activity_olduser_modify layout, exposing only a frame container and a
 * toolbar, with no variables. inflate creates it without a parent, using the default or a given
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class OldUserModifyBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final CustomToolbarWrapper toolbar;

    /**
     * The container comes before the toolbar in the argument order.
     */
    public OldUserModifyBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.container = paramFrameLayout;
        this.toolbar = paramCustomToolbarWrapper;
    }

    public static OldUserModifyBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static OldUserModifyBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // The root is returned detached because no parent is passed and attach is false.
        return (OldUserModifyBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_olduser_modify, null, false, paramObject);
    }
}
