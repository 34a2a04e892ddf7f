/*
 * Connects the product detail info section: a Compose view, four view stubs that may each inflate
 * into an info row, and four ProductDetailTopInfo variables. Every setter stores its value, raises
 * the shared dirty bit, notifies observers and asks for a rebind. The rebind then pushes each
 * value into its row, but only if that row is already inflated. A row inflated later is not filled
 * by that pass, so it gets its data on the next rebind after inflation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/fragment_goods_additional_info (res/layout/fragment_goods_additional_info.xml).
 * The layout's binding expressions did not survive: executeBindings hands each info variable to its
 * row stub (label, title with its subtitle, description), as the rows' variables name them.
 */
public class FragmentGoodsAdditionalInfoBinding extends app.databinding.GoodsAdditionalInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order the constructor expects: the Compose view, then the
        // origin, gift, product info and certification stubs. Slot 0 is the root, so the array
        // holds 6.
        sViewsWithIds.put(ViewIds.compose_view, 1);
        sViewsWithIds.put(ViewIds.stub_detail_origin, 2);
        sViewsWithIds.put(ViewIds.gift_stub, 3);
        sViewsWithIds.put(ViewIds.product_info_stub, 4);
        sViewsWithIds.put(ViewIds.certification_stub, 5);
    }

    private long mDirtyFlags = -1;

    public FragmentGoodsAdditionalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGoodsAdditionalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5]));
        // Registering this binding as the container lets a stub bind its layout when it inflates,
        // so getBinding in bindRow has a row binding to return.
        this.stubDetailOrigin.setContainingBinding(this);
        this.giftStub.setContainingBinding(this);
        this.productInfoStub.setContainingBinding(this);
        this.certificationStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each recognised id is cast to ProductDetailTopInfo, handed to its setter, and the method
        // returns true. An unknown id returns false and changes nothing, and a value of another
        // type fails on the cast.
        if (BR.origin == variableId) {
            setOrigin((app.model.ProductDetailTopInfo) variable);
        } else if (BR.gift == variableId) {
            setGift((app.model.ProductDetailTopInfo) variable);
        } else if (BR.deliveryCost == variableId) {
            setDeliveryCost((app.model.ProductDetailTopInfo) variable);
        } else if (BR.certification == variableId) {
            setCertification((app.model.ProductDetailTopInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOrigin(@Nullable app.model.ProductDetailTopInfo origin) {
        this.mOrigin = origin;
        synchronized (this) {
            // All four setters share bit 1, so changing any one of them makes the next rebind
            // refresh all four rows.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.origin);
        super.requestRebind();
    }

    @Override
    public void setGift(@Nullable app.model.ProductDetailTopInfo gift) {
        this.mGift = gift;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.gift);
        super.requestRebind();
    }

    @Override
    public void setDeliveryCost(@Nullable app.model.ProductDetailTopInfo deliveryCost) {
        this.mDeliveryCost = deliveryCost;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.deliveryCost);
        super.requestRebind();
    }

    @Override
    public void setCertification(@Nullable app.model.ProductDetailTopInfo certification) {
        this.mCertification = certification;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.certification);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Each info row (a stub of layout_product_detail_top_info_row) shows its variable once the
        // fragment has inflated it.
        bindRow(stubDetailOrigin, mOrigin);
        bindRow(giftStub, mGift);
        bindRow(productInfoStub, mDeliveryCost);
        bindRow(certificationStub, mCertification);
    }

    /**
     * Fills one row, or does nothing when the info is null, the stub has not been inflated, or its
     * binding is not a TopInfoRowBinding.
     */
    private static void bindRow(androidx.databinding.ViewStubProxy stub, @Nullable app.model.ProductDetailTopInfo info) {
        if (info == null || !stub.isInflated() || !(stub.getBinding() instanceof TopInfoRowBinding)) {
            return;
        }
        TopInfoRowBinding row = (TopInfoRowBinding) stub.getBinding();
        row.setLabel(info.getLabel());
        // The subtitle goes on a second line only when it is non-empty: title "Serum" with
        // subtitle "50ml" gives "Serum\n50ml", and with subtitle "" just "Serum".
        row.setTitle(info.getSubTitle().isEmpty() ? info.getTitle() : info.getTitle() + "\n" + info.getSubTitle());
        row.setDescription(info.getDescription());
        // The row is told only whether an action exists, not which one.
        row.setHasAction(info.getAction() != null);
        // Applies the row's new values now instead of waiting for its own scheduled rebind.
        row.executePendingBindings();
    }
}
