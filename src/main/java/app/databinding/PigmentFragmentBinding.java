/*
 * Declares the pigment section's views along with a review click listener and the pigment detail
 * view model. The views are four RecyclerViews (categories, pigment images, similar colours, user
 * reviews), a skin-tone TabLayout, a request-pigment row with its tooltip, and the writeReview
 * text. Both variables are public fields with getters, and their setters are abstract, so a
 * subclass decides how they reach the views. inflate always inflates fragment_pigment with no
 * parent and without attaching it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel;
import kr.co.dralero.valrazo.presentation.view.toolbar.CustomTooltipView;

/**
 * Binding of the product-detail pigment (colour) section, layout fragment_pigment (PigmentFragment).
 * Views and variables are those PigmentFragment reads; the concrete class is the one the mapper names.
 */
public abstract class PigmentFragmentBinding
        extends ViewDataBinding {
    public final RecyclerView categoryList;
    public final LinearLayout layoutRequestPigment;
    public final CustomTooltipView requestPigmentTooltip;
    public final RecyclerView rvPigmentImage;
    public final RecyclerView similarColorList;
    public final TabLayout tabSkinTone;
    public final RecyclerView userReviewList;
    public final TextView writeReview;
    public View.OnClickListener mReviewClickListener;
    public PigmentDetailViewModel mViewModel;

    /**
     * The eight view parameters are stored, in the given order, in the fields of the same names;
     * the int is ViewDataBinding's observed local field count.
     */
    public PigmentFragmentBinding(Object paramObject, View paramView, int paramInt, RecyclerView categoryList, LinearLayout layoutRequestPigment, CustomTooltipView requestPigmentTooltip, RecyclerView rvPigmentImage, RecyclerView similarColorList, TabLayout tabSkinTone, RecyclerView userReviewList, TextView writeReview) {
        super(paramObject, paramView, paramInt);
        this.categoryList = categoryList;
        this.layoutRequestPigment = layoutRequestPigment;
        this.requestPigmentTooltip = requestPigmentTooltip;
        this.rvPigmentImage = rvPigmentImage;
        this.similarColorList = similarColorList;
        this.tabSkinTone = tabSkinTone;
        this.userReviewList = userReviewList;
        this.writeReview = writeReview;
    }

    public static PigmentFragmentBinding inflate(LayoutInflater paramLayoutInflater) {
        // Passes null as the binding component.
        return inflate(paramLayoutInflater, null);
    }

    public static PigmentFragmentBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // With no parent, the root's layout attributes from the XML are not turned into layout
        // parameters, and the caller has to add the returned root view to its container.
        return (PigmentFragmentBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_pigment, null, false, paramObject);
    }

    /**
     * Returns the stored field, which is null until a setter stores a value.
     */
    public View.OnClickListener getReviewClickListener() {
        return mReviewClickListener;
    }

    public PigmentDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setReviewClickListener(View.OnClickListener paramOnClickListener);

    public abstract void setViewModel(PigmentDetailViewModel paramPigmentDetailViewModel);
}
