/*
 * Base binding for the fragment_pigment_review_upload_complete layout: a confirm button, an image,
 * title and message text and three labels, with a PointEntity variable named viewModel. inflate
 * creates it from the layout with an optional parent. getViewModel returns the stored entity, and
 * setViewModel is left to the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.syrorex.PointEntity;
import app.res.LayoutIds;

public abstract class SyroRexUploadCompleteBinding
        extends ViewDataBinding {
    public final MaterialButton confirmButton;
    public final ImageView image;
    public final TextView title;
    public final TextView message;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    protected PointEntity viewModel;

    /**
     * The five TextViews are positional: 1 is title, 2 is message, and 3 to 5 are label1 to
     * label3.
     */
    public SyroRexUploadCompleteBinding(Object paramObject, View paramView, int paramInt, MaterialButton paramMaterialButton, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5) {
        super(paramObject, paramView, paramInt);
        this.confirmButton = paramMaterialButton;
        this.image = paramImageView;
        this.title = paramTextView1;
        this.message = paramTextView2;
        this.label1 = paramTextView3;
        this.label2 = paramTextView4;
        this.label3 = paramTextView5;
    }

    public static SyroRexUploadCompleteBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses DataBindingUtil's default component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SyroRexUploadCompleteBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // When paramBoolean is true the root is added to paramViewGroup; otherwise the parent only
        // supplies layout params.
        return (SyroRexUploadCompleteBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_pigment_review_upload_complete, paramViewGroup, paramBoolean, paramObject);
    }

    public PointEntity getViewModel() {
        // Null until assigned; the value is a PointEntity even though the field is named
        // viewModel.
        return viewModel;
    }

    public abstract void setViewModel(PointEntity paramPointEntity);
}
