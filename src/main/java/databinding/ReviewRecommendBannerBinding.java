/*
 * Exposes the ad product recommend view of the recommend-review banner and inflates that layout
 * through the data binding mapper. The three inflate overloads narrow to one inflateInternal call
 * with the banner layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.product.view.AdProductRecommendView;

public abstract class ReviewRecommendBannerBinding
        extends ViewDataBinding {
    /**
     * Assigned once, from the view the subclass constructor passes in.
     */
    public final AdProductRecommendView adProductRecommendView;

    public ReviewRecommendBannerBinding(Object paramObject, View paramView, int paramInt, AdProductRecommendView param0) {
        super(paramObject, paramView, paramInt);
        this.adProductRecommendView = param0;
    }

    public static ReviewRecommendBannerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewRecommendBannerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only if the mapper's binding for this layout id extends this class;
        // otherwise it throws ClassCastException.
        return (ReviewRecommendBannerBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_recommend_review_banner, paramViewGroup, paramBoolean, paramObject);
    }

    public static ReviewRecommendBannerBinding inflate(LayoutInflater paramLayoutInflater) {
        // No parent and no attach, so the caller adds getRoot() to a hierarchy itself.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
