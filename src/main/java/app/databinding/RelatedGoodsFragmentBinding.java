/*
 * Abstract data binding for the related goods fragment layout, exposing one LinearLayout container
 * and declaring no variables. The concrete subclass passes that container to the constructor. The
 * three inflate overloads reach inflateInternal with fragment_related_goods. The shorter two
 * supply the default binding component, and the bare-inflater form neither takes a parent nor
 * attaches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

public abstract class RelatedGoodsFragmentBinding
        extends ViewDataBinding {
    /**
     * Public and final, assigned once in the constructor; it carries no null annotation.
     */
    public final LinearLayout llRelatedGoods;

    public RelatedGoodsFragmentBinding(Object paramObject, View paramView, int paramInt, LinearLayout param0) {
        super(paramObject, paramView, paramInt);
        this.llRelatedGoods = param0;
    }

    public static RelatedGoodsFragmentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static RelatedGoodsFragmentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast requires inflateInternal to return a subclass of this type for the layout id.
        return (RelatedGoodsFragmentBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_related_goods, paramViewGroup, paramBoolean, paramObject);
    }

    public static RelatedGoodsFragmentBinding inflate(LayoutInflater paramLayoutInflater) {
        // With a null parent, attach must be false, and the caller adds the root to a container
        // later.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
