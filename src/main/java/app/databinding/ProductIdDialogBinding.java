/*
 * Abstract binding for the product id dialog layout, holding three text views: goods id, encrypted
 * product id and product id. All three inflate overloads end in the four-argument one, which
 * inflates fragment_product_dialog through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

public abstract class ProductIdDialogBinding
        extends ViewDataBinding {
    public final TextView tvGoodsId;
    public final TextView tvEncryptedProductId;
    public final TextView tvProductId;

    /**
     * The text views must come in the order goods id, encrypted product id, product id. Swapping
     * two of them puts each value in the wrong field, and the compiler cannot catch it because all
     * three are TextViews.
     */
    public ProductIdDialogBinding(Object paramObject, View paramView, int paramInt, TextView param0, TextView param1, TextView param2) {
        super(paramObject, paramView, paramInt);
        this.tvGoodsId = param0;
        this.tvEncryptedProductId = param1;
        this.tvProductId = param2;
    }

    public static ProductIdDialogBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ProductIdDialogBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (ProductIdDialogBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_product_dialog, paramViewGroup, paramBoolean, paramObject);
    }

    public static ProductIdDialogBinding inflate(LayoutInflater paramLayoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
