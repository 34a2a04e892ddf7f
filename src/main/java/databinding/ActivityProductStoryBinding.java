/*
 * Binding over activity_product_story's close button and image list, with inflate overloads that
 * either leave the root detached or inflate it into a given parent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;

/**
 * Binding of activity_product_story: the product image story (image list, close button).
 */
public abstract class ActivityProductStoryBinding
        extends ViewDataBinding {
    public final ImageView closeButton;
    public final RecyclerView imageList;

    /**
     * The first three arguments go to ViewDataBinding; the button and the list are stored in that
     * order.
     */
    public ActivityProductStoryBinding(Object paramObject, View paramView, int paramInt, ImageView paramCloseButton, RecyclerView paramImageList) {
        super(paramObject, paramView, paramInt);
        this.closeButton = paramCloseButton;
        this.imageList = paramImageList;
    }

    public static ActivityProductStoryBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root comes back detached.
     */
    public static ActivityProductStoryBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (ActivityProductStoryBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_product_story, null, false, paramObject);
    }

    public static ActivityProductStoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Fills in DataBindingUtil's default component and keeps the parent and attach flag.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductStoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // With paramBoolean true the root is added to paramViewGroup; with false the parent is
        // only used by LayoutInflater to build the root's layout params.
        return (ActivityProductStoryBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_product_story, paramViewGroup, paramBoolean, paramObject);
    }
}
