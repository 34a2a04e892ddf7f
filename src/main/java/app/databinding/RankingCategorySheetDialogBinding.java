/*
 * Base binding for the fragment_ranking_category_sheet_dialog layout: a ComposeView, a frame
 * container and a linear category list, with no variables. The inflate pair creates it detached
 * from any parent, so the caller must attach the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class RankingCategorySheetDialogBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final FrameLayout container;
    public final LinearLayout categoryList;

    /**
     * The three views are assigned in argument order: ComposeView, then FrameLayout, then
     * LinearLayout.
     */
    public RankingCategorySheetDialogBinding(Object paramObject, View paramView, int paramInt, ComposeView paramComposeView, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout) {
        super(paramObject, paramView, paramInt);
        this.composeView = paramComposeView;
        this.container = paramFrameLayout;
        this.categoryList = paramLinearLayout;
    }

    public static RankingCategorySheetDialogBinding inflate(LayoutInflater paramLayoutInflater) {
        // Uses DataBindingUtil's default component.
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static RankingCategorySheetDialogBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // With a null parent and attach set to false, the root gets no parent layout params.
        return (RankingCategorySheetDialogBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_ranking_category_sheet_dialog, null, false, paramObject);
    }
}
