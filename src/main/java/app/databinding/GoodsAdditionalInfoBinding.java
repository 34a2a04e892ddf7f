/*
 * Abstract binding for the goods additional-info layout. It holds a ComposeView and four
 * ViewStubProxy fields, plus four ProductDetailTopInfo variables for origin, gift, delivery cost
 * and certification. The subclass implements the setters, and the getters return the last stored
 * value, which may be null. Views behind a stub exist only after the stub is inflated, so code
 * that reaches into a row goes through its proxy rather than keeping a view reference from
 * earlier.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.model.ProductDetailTopInfo;
import app.res.LayoutIds;

/**
 * Abstract binding for fragment_goods_additional_info (GoodsAdditionalInfoFragment): the delivery-days
 * compose row and the goods' info rows (origin, gift, delivery cost, certification), each a stub of
 * layout_product_detail_top_info_row inflated when its row is shown.
 */
public abstract class GoodsAdditionalInfoBinding extends ViewDataBinding {
    /**
     * Non-null host for Compose content inside this view-based layout; nothing in this class sets
     * that content.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ViewStubProxy stubDetailOrigin;

    @NonNull
    public final ViewStubProxy giftStub;

    @NonNull
    public final ViewStubProxy productInfoStub;

    @NonNull
    public final ViewStubProxy certificationStub;

    /**
     * Each row value is nullable, and its getter returns null until the matching setter stores
     * one.
     */
    @Nullable
    protected ProductDetailTopInfo mOrigin;

    @Nullable
    protected ProductDetailTopInfo mGift;

    @Nullable
    protected ProductDetailTopInfo mDeliveryCost;

    @Nullable
    protected ProductDetailTopInfo mCertification;

    /**
     * Stores the five views the subclass found. _localFieldCount goes to ViewDataBinding to size
     * its table of observed fields.
     */
    protected GoodsAdditionalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView composeView, ViewStubProxy stubDetailOrigin, ViewStubProxy giftStub,
            ViewStubProxy productInfoStub, ViewStubProxy certificationStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.stubDetailOrigin = stubDetailOrigin;
        this.giftStub = giftStub;
        this.productInfoStub = productInfoStub;
        this.certificationStub = certificationStub;
    }

    public abstract void setOrigin(@Nullable ProductDetailTopInfo origin);

    @Nullable
    public ProductDetailTopInfo getOrigin() {
        return mOrigin;
    }

    public abstract void setGift(@Nullable ProductDetailTopInfo gift);

    @Nullable
    public ProductDetailTopInfo getGift() {
        return mGift;
    }

    public abstract void setDeliveryCost(@Nullable ProductDetailTopInfo deliveryCost);

    @Nullable
    public ProductDetailTopInfo getDeliveryCost() {
        return mDeliveryCost;
    }

    public abstract void setCertification(@Nullable ProductDetailTopInfo certification);

    @Nullable
    public ProductDetailTopInfo getCertification() {
        return mCertification;
    }

    @NonNull
    public static GoodsAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself,
        // and no parent layout params are applied.
        return ViewDataBinding.<GoodsAdditionalInfoBinding>inflateInternal(inflater, LayoutIds.fragment_goods_additional_info, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same layout and default component. A parent supplies layout params, and attachToRoot
        // true adds the view to it at once.
        return ViewDataBinding.<GoodsAdditionalInfoBinding>inflateInternal(inflater, LayoutIds.fragment_goods_additional_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
