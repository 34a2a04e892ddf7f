/*
 * Abstract data-binding class for fragment_product_detail_tab_review_ingredient. The constructor
 * stores nine views found in the layout, and each stays fixed for the binding's life. They include
 * the scroll view, the ingredient fragment container, two ComposeView hosts, a recommendation
 * container and a business information view. Two @Bindable variables hold the product detail and
 * ingredient view models, with setters implemented in a concrete subclass. A single inflate method
 * builds the binding with the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.businessInformation.BusinessInformationView;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;

/**
 * Abstract binding for fragment_product_detail_tab_review_ingredient: the product detail review and
 * ingredient tab (the ingredient tab's container, the ad band, the recommendation sections, the
 * business information and the correction request button, in one scroll view, with the shadow
 * lines the scroll position switches).
 */
public abstract class ProductDetailTabReviewIngredientBinding extends ViewDataBinding {
    /**
     * These three plain Views are exposed so code holding the binding can show or hide them;
     * nothing in this class changes them.
     */
    @NonNull
    public final View shadowAnchor;
    @NonNull
    public final View lineNoShadow;
    @NonNull
    public final View shadow;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FragmentContainerView ingredientFragment;
    /**
     * A Compose host, so its content is given through ComposeView's setContent rather than through
     * a field of this binding.
     */
    @NonNull
    public final ComposeView adBandDaBanner;
    @NonNull
    public final LinearLayout containerRecommend;
    @NonNull
    public final BusinessInformationView businessInfo;
    @NonNull
    public final ComposeView composeProductCorrectRequest;

    @Bindable
    protected ProductDetailViewModel mViewModel;
    @Bindable
    protected IngredientViewModel mIngredientViewModel;

    /**
     * Views are assigned in parameter order, so a concrete subclass must pass the views it found
     * in exactly this order.
     */
    protected ProductDetailTabReviewIngredientBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View shadowAnchor, View lineNoShadow, View shadow, NestedScrollView scrollView,
            FragmentContainerView ingredientFragment, ComposeView adBandDaBanner, LinearLayout containerRecommend,
            BusinessInformationView businessInfo, ComposeView composeProductCorrectRequest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowAnchor = shadowAnchor;
        this.lineNoShadow = lineNoShadow;
        this.shadow = shadow;
        this.scrollView = scrollView;
        this.ingredientFragment = ingredientFragment;
        this.adBandDaBanner = adBandDaBanner;
        this.containerRecommend = containerRecommend;
        this.businessInfo = businessInfo;
        this.composeProductCorrectRequest = composeProductCorrectRequest;
    }

    public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

    @Nullable
    public ProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setIngredientViewModel(@Nullable IngredientViewModel ingredientViewModel);

    @Nullable
    public IngredientViewModel getIngredientViewModel() {
        return mIngredientViewModel;
    }

    /**
     * This is the only overload, and it always uses DataBindingUtil's default component.
     */
    @NonNull
    public static ProductDetailTabReviewIngredientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProductDetailTabReviewIngredientBinding>inflateInternal(inflater, LayoutIds.fragment_product_detail_tab_review_ingredient, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
