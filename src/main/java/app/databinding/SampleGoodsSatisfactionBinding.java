/*
 * Shows one sample-goods product satisfaction row: product image, product name, a percentage
 * string and a group whose visibility follows the entity's display flag. setSatisfaction stores
 * the entity, sets a dirty bit and requests a rebind. executeBindings reads the entity and its
 * nested product once and writes all four views together. There are no includes or observable
 * fields, so only the flag word decides whether work is pending.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.adapter.ViewBindingAdapters;
import image2.ImageSize;
import app.image2.ImageLoadHelper;
import app.res.IndexConstants;
import app.res.StringRes;
import app.res.ViewIds;
import app.product3.SampleGoodsReviewEntity;

public class SampleGoodsSatisfactionBinding extends SatisfactionBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 7 hold views reached only by id; slots 0 to 4 are the root and the views that
        // receive expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_thumbsup, 5);
        sViewsWithIds.put(ViewIds.tv_move_product_detail, 6);
        sViewsWithIds.put(ViewIds.iv_move_product_detail, 7);
    }
    /**
     * Bits: 0x1 is satisfaction and 0x2 is a full invalidation; invalidateAll in the constructor
     * replaces the all-ones start value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Group satisfactionGroup;

    public SampleGoodsSatisfactionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SampleGoodsSatisfactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.productImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.satisfactionGroup = (Group) bindings[3];
        this.satisfactionGroup.setTag(null);
        this.productNameText.setTag(null);
        this.percentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the satisfaction id is accepted, and its value must be a ProductReviewEntity or
        // null; any other id returns false.
        if (kr.co.dralero.valrazo.BR.satisfaction == variableId) {
            setSatisfaction((SampleGoodsReviewEntity.ProductReviewEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSatisfaction(@Nullable SampleGoodsReviewEntity.ProductReviewEntity Satisfaction) {
        this.satisfaction = Satisfaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kr.co.dralero.valrazo.BR.satisfaction);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SampleGoodsReviewEntity.ProductReviewEntity satisfaction = this.satisfaction;

        // 0x3 covers a new entity and a full invalidation; both the read and the view updates run
        // only under it.
        long satisfactionDirtyFlags = dirtyFlags & 0x3L;
        // The starting values cover a null entity: the group hidden and no image URL.
        boolean satisfactionAE = false;
        java.lang.String satisfactionBE = null;
        java.lang.String satisfactionBD;
        java.lang.String percentTextAndroidStringSampleGoodsProductSatisfactionPercentSatisfactionC;
        if (satisfactionDirtyFlags != 0) {
                SampleGoodsReviewEntity.ProductEntity satisfactionB;
                int satisfactionC;
                // With no entity, the ratio is 0 and the product is null, so the name and image
                // URL fall back to null as well.
                if (satisfaction != null) {
                    satisfactionAE = satisfaction.getDisplay();
                    satisfactionB = satisfaction.getProduct();
                    satisfactionC = satisfaction.getSatisfactionRatio();
                } else {
                    satisfactionC = 0;
                    satisfactionB = null;
                }

                // An entity present without a product still applies its display flag and ratio,
                // while the name and image are cleared.
                if (satisfactionB != null) {
                    satisfactionBE = satisfactionB.getImageUrl();
                    satisfactionBD = satisfactionB.getName();
                } else {
                    satisfactionBD = null;
                }

                // The ratio is formatted into the sample_goods_product_satisfaction_percent
                // string; for example, a ratio of 87 is passed as Integer 87, and a null entity
                // gives 0.
                percentTextAndroidStringSampleGoodsProductSatisfactionPercentSatisfactionC = this.percentText.getResources().getString(StringRes.sample_goods_product_satisfaction_percent, Integer.valueOf(satisfactionC));
        } else {
            // These nulls are never written, because the views are only updated under the same 0x3
            // check.
            satisfactionBD = null;
            percentTextAndroidStringSampleGoodsProductSatisfactionPercentSatisfactionC = null;
        }
        if (satisfactionDirtyFlags != 0) {
            // The image is requested at ImageSize.S, and a null URL is passed through to
            // ImageLoadHelper unchanged.
            ImageLoadHelper.load(this.productImage, satisfactionBE, ImageSize.S);
            ViewBindingAdapters.setVisible(this.satisfactionGroup, satisfactionAE);
            TextViewBindingAdapter.setText(this.productNameText, satisfactionBD);
            TextViewBindingAdapter.setText(this.percentText, percentTextAndroidStringSampleGoodsProductSatisfactionPercentSatisfactionC);
        }
    }
}
