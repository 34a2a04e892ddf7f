/*
 * Base binding exposing a next button and a title text view, created from the
 * fragment_select_pigment_review_product layout. It holds no variables, so only the two view
 * references are available.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;

public abstract class SelectSyroRexProductBinding
        extends ViewDataBinding {
    public final MaterialButton nextButton;
    public final TextView title;

    /**
     * The MaterialButton comes first, then the TextView.
     */
    public SelectSyroRexProductBinding(Object paramObject, View paramView, int paramInt, MaterialButton paramMaterialButton, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.nextButton = paramMaterialButton;
        this.title = paramTextView;
    }

    public static SelectSyroRexProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses DataBindingUtil's default component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SelectSyroRexProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The layout resource name differs from the class name, so this is the layout to edit when
        // changing these views. Attachment to paramViewGroup depends on paramBoolean.
        return (SelectSyroRexProductBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_select_pigment_review_product, paramViewGroup, paramBoolean, paramObject);
    }
}
