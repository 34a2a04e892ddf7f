/*
 * Abstract data-binding class for fragment_product_additional_info. It exposes two included rows
 * as TopInfoRowBinding fields that are fixed at construction. It also holds three nullable layout
 * variables: the product detail view model, an award name and a category description, whose
 * setters a concrete subclass implements. All three inflate overloads create the binding through
 * ViewDataBinding.inflateInternal with the same layout id; they differ only in parent, attach flag
 * and binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.TopInfoRowBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;

/**
 * Abstract binding for fragment_product_additional_info (ProductAdditionalInfoFragment): the award
 * rows of the product detail (both open the ranking-award dialog); the first award's full name and
 * category description are the layout's variables.
 */
public abstract class ProductAdditionalInfoBinding extends ViewDataBinding {
    /**
     * Binding of an included row, so the row's own variables are set on this child binding rather
     * than on the fragment's binding.
     */
    @NonNull
    public final TopInfoRowBinding awardItem;

    @NonNull
    public final TopInfoRowBinding rankingAwardContainer;

    @Nullable
    protected ProductDetailViewModel mViewModel;

    /**
     * Null until the subclass's setAwardFullName stores a value; the getter returns whatever was
     * stored last.
     */
    @Nullable
    protected String mAwardFullName;

    @Nullable
    protected String mCategoryDesc;

    protected ProductAdditionalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TopInfoRowBinding awardItem, TopInfoRowBinding rankingAwardContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awardItem = awardItem;
        this.rankingAwardContainer = rankingAwardContainer;
    }

    public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

    @Nullable
    public ProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAwardFullName(@Nullable String awardFullName);

    @Nullable
    public String getAwardFullName() {
        return mAwardFullName;
    }

    public abstract void setCategoryDesc(@Nullable String categoryDesc);

    @Nullable
    public String getCategoryDesc() {
        return mCategoryDesc;
    }

    @NonNull
    public static ProductAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself. A null component is passed on as given.
     */
    @NonNull
    public static ProductAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProductAdditionalInfoBinding>inflateInternal(inflater, LayoutIds.fragment_product_additional_info, null, false, component);
    }

    /**
     * Uses the default component. When attachToRoot is true, the inflated root is added to root as
     * part of inflation.
     */
    @NonNull
    public static ProductAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProductAdditionalInfoBinding>inflateInternal(inflater, LayoutIds.fragment_product_additional_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
