/*
 * Binds a ranked product row to a RecommendProductEntity stored in the inherited mOption field.
 * The static table maps nineteen view ids to slots 1 to 19 of the bindings array. The private
 * constructor casts those slots and passes them, in slot order, to the ProductInfoBinding
 * constructor. Setting the option raises the one dirty bit and requests a rebind. executeBindings
 * then writes an image, the brand, the name and a formatted price into four of the inherited views
 * and leaves the others untouched.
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
 * Binds layout/item_makeup_recommend_ranking (res/layout/item_makeup_recommend_ranking.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemPrireTroRankingBinding extends app.databinding.ProductInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the private constructor casts; a mismatch
        // puts a view in the wrong field or fails the cast.
        sViewsWithIds.put(ViewIds.layout_one, 1);
        sViewsWithIds.put(ViewIds.layout_two, 2);
        sViewsWithIds.put(ViewIds.layout_three, 3);
        sViewsWithIds.put(ViewIds.image_one, 4);
        sViewsWithIds.put(ViewIds.image_two, 5);
        sViewsWithIds.put(ViewIds.text_one, 6);
        sViewsWithIds.put(ViewIds.text_two, 7);
        sViewsWithIds.put(ViewIds.text_three, 8);
        sViewsWithIds.put(ViewIds.text_four, 9);
        sViewsWithIds.put(ViewIds.text_five, 10);
        sViewsWithIds.put(ViewIds.text_six, 11);
        sViewsWithIds.put(ViewIds.text_seven, 12);
        sViewsWithIds.put(ViewIds.text_eight, 13);
        sViewsWithIds.put(ViewIds.text_nine, 14);
        sViewsWithIds.put(ViewIds.text_ten, 15);
        sViewsWithIds.put(ViewIds.text_eleven, 16);
        sViewsWithIds.put(ViewIds.text_twelve, 17);
        sViewsWithIds.put(ViewIds.text_thirteen, 18);
        sViewsWithIds.put(ViewIds.text_fourteen, 19);
    }

    private long mDirtyFlags = -1;

    public ItemPrireTroRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: index 0 plus the nineteen id-mapped slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemPrireTroRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the base constructor: three ConstraintLayouts from slots 1 to
        // 3, two ImageViews from 4 and 5, then fourteen TextViews from 6 to 19.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]);
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1 is enough because every change in this binding uses that same single
            // bit.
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
        // Only BR.option is handled; any other id returns false, and a value that is not a
        // RecommendProductEntity throws ClassCastException.
        if (BR.option == variableId) {
            setOption((app.makeup2.RecommendProductEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOption(@Nullable app.makeup2.RecommendProductEntity option) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mOption = option;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that option changed before the rebind is queued.
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here means hasPendingBindings reports false until the next setter or
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // When mOption is null the flags are still cleared but no view is written, so the row
        // keeps showing whatever it showed before.
        if (dirtyFlags != 0 && mOption != null) {
            // The ranked product: image, brand, name and price.
            app.image2.ImageLoadHelper.load(imageOne, mOption.getImageUrl(), image2.ImageSize.S);
            textOne.setText(mOption.getBrandName());
            textTwo.setText(mOption.getName());
            // The price is the single format argument of the format_price string resource; the
            // resources come from the text view itself, so no separate Context is needed.
            textThree.setText(textThree.getResources().getString(app.res.StringRes.format_price,
                mOption.getPrice()));
        }
    }
}
