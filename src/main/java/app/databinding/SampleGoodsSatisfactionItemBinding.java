/*
 * Base binding for one product row of the sample goods review write list. It exposes a product
 * name, a radio group with one radio button reachable as a field, and a divider. It also holds a
 * review item, which the concrete subclass writes through setItem and getItem reads back. Both
 * inflate overloads reach inflateInternal with item_sample_goods_review_write_product.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import review.ReviewItem;

public abstract class SampleGoodsSatisfactionItemBinding
        extends ViewDataBinding {
    public final RadioButton checkedButton;
    public final View divider;
    public final TextView productName;
    public final RadioGroup radioGroup;
    /**
     * Null until setItem runs.
     */
    protected ReviewItem item;

    /**
     * Views arrive by position from the subclass: the radio button, then the divider, the name
     * text and the group.
     */
    public SampleGoodsSatisfactionItemBinding(Object paramObject, View paramView, int paramInt, RadioButton paramRadioButton, View paramView2, TextView paramTextView, RadioGroup paramRadioGroup) {
        super(paramObject, paramView, paramInt);
        this.checkedButton = paramRadioButton;
        this.divider = paramView2;
        this.productName = paramTextView;
        this.radioGroup = paramRadioGroup;
    }

    public static SampleGoodsSatisfactionItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SampleGoodsSatisfactionItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only when this layout id's binding extends this class.
        return (SampleGoodsSatisfactionItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_sample_goods_review_write_product, paramViewGroup, paramBoolean, paramObject);
    }

    public ReviewItem getItem() {
        return item;
    }

    public abstract void setItem(ReviewItem paramReviewItem);
}
