/*
 * Binds the review-writing bottom sheet, exposing only its close button for the caller to attach a
 * click handler. The first pair of inflate methods builds the layout with no parent, which suits
 * dialog and sheet content that the container attaches itself. The second pair lets the caller
 * choose a parent and whether to attach to it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of fragment_ggom_review_write_bottom_sheet: the review-writing bottom sheet (close button).
 * The mapper's concrete class for this layout is app.databinding.FragmentGgomReviewWriteBottomSheetBinding.
 */
public abstract class ReviewBottomSheetBinding
        extends ViewDataBinding {
    public final ImageView btnClose;

    public ReviewBottomSheetBinding(Object paramObject, View paramView, int paramInt, ImageView paramBtnClose) {
        super(paramObject, paramView, paramInt);
        this.btnClose = paramBtnClose;
    }

    public static ReviewBottomSheetBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // A null parent with attach set to false means layout params from the root tag are not
        // resolved against any container.
        return (ReviewBottomSheetBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_ggom_review_write_bottom_sheet, null, false, paramObject);
    }

    public static ReviewBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // When paramBoolean is true, the root is added to paramViewGroup, and paramViewGroup must
        // then be non-null.
        return (ReviewBottomSheetBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_ggom_review_write_bottom_sheet, paramViewGroup, paramBoolean, paramObject);
    }
}
