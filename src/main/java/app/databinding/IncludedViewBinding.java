package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutIds;

/**
 * Abstract binding for item_goods_maximum_benefit_loading: the placeholder of the maximum-benefit price
 * that fragment_goods_price_info includes (ProductDetailBinding shows it while the benefit loads), with the
 * shimmer the price info fragment runs while loading.
 */
public abstract class IncludedViewBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout textDiscount;

    protected IncludedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShimmerFrameLayout textDiscount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textDiscount = textDiscount;
    }

    @NonNull
    public static IncludedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<IncludedViewBinding>inflateInternal(inflater, LayoutIds.item_goods_maximum_benefit_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
