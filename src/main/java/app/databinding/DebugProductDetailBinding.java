/*
 * Holds the five views of fragment_debug_product_detail, two text inputs and three buttons, as
 * final fields that a subclass constructor sets once. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, and the one-argument form returns a detached root that uses the
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class DebugProductDetailBinding
        extends ViewDataBinding {
    public final Button encryptedIdButton;
    public final Button goodsButton;
    public final EditText goodsIdInput;
    public final EditText idInput;
    public final Button productIdButton;

    /**
     * The buttons and text fields are taken by position, so the caller must pass them in exactly
     * this order: encryptedIdButton, goodsButton, goodsIdInput, idInput, productIdButton.
     */
    public DebugProductDetailBinding(Object paramObject, View paramView, int paramInt, Button paramButton1, Button paramButton2, EditText paramEditText1, EditText paramEditText2, Button paramButton3) {
        super(paramObject, paramView, paramInt);
        this.encryptedIdButton = paramButton1;
        this.goodsButton = paramButton2;
        this.goodsIdInput = paramEditText1;
        this.idInput = paramEditText2;
        this.productIdButton = paramButton3;
    }

    public static DebugProductDetailBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DebugProductDetailBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (DebugProductDetailBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_debug_product_detail, paramViewGroup, paramBoolean, paramObject);
    }
}
