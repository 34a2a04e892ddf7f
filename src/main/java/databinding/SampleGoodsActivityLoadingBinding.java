/*
 * Wraps the loading placeholder of the sample goods list, a ShimmerFrameLayout, and inflates
 * layout_sample_goods_list_activity_loading. The three-argument inflate fills in the default
 * component and defers to the four-argument one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutIds;

public abstract class SampleGoodsActivityLoadingBinding extends ViewDataBinding {
    /**
     * The only view this binding exposes; the rest of the layout is reached through getRoot().
     */
    public final ShimmerFrameLayout loadingView;

    public SampleGoodsActivityLoadingBinding(Object paramObject, View paramView, int paramInt, ShimmerFrameLayout paramShimmerFrameLayout) {
        super(paramObject, paramView, paramInt);
        this.loadingView = paramShimmerFrameLayout;
    }

    public static SampleGoodsActivityLoadingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SampleGoodsActivityLoadingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Passes the parent through so its layout params apply, and attaches only when
        // paramBoolean is true.
        return (SampleGoodsActivityLoadingBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_sample_goods_list_activity_loading, paramViewGroup, paramBoolean, paramObject);
    }
}
