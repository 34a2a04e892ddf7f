/*
 * Declares the binding type for the spacer layout together with two inflate helpers. The spacer
 * has no variables and no views to reach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * A spacer row of the pigment list: no views the code reads and no variables.
 */
public abstract class ItemSpaceBinding
        extends ViewDataBinding {

    public ItemSpaceBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ItemSpaceBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the app-wide default binding component from DataBindingUtil when the caller passes
        // none.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSpaceBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // inflateInternal inflates the item_space layout and returns the binding the library
        // creates for it. The cast holds as long as that binding extends this class.
        return (ItemSpaceBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_space, paramViewGroup, paramBoolean, paramObject);
    }
}
