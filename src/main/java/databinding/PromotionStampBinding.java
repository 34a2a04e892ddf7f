/*
 * Concrete LayoutPromotionStampBinding for layout_promotion_stamp, holding one ImageView from
 * binding slot 1 and two variables, stampText and showStamp. Each setter stores its value, sets
 * the single dirty bit and schedules a rebind. executeBindings then sets the image view's
 * visibility from both variables and passes stampText to ImageLoadHelper at size S.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_promotion_stamp (res/layout/layout_promotion_stamp.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class PromotionStampBinding extends app.databinding.LayoutPromotionStampBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    /**
     * Found through its binding slot rather than an id, since sViewsWithIds is empty; the two
     * slots are the root and this view.
     */
    private final android.widget.ImageView mboundView1;

    public PromotionStampBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PromotionStampBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the view's tag once mapBindings has located it.
        this.mboundView1.setTag(null);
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
        // The casts expect String and Boolean; unknown ids return false.
        if (BR.stampText == variableId) {
            setStampText((java.lang.String) variable);
        } else if (BR.showStamp == variableId) {
            setShowStamp((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setStampText(@Nullable java.lang.String stampText) {
        this.stampText = stampText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.stampText);
        super.requestRebind();
    }

    @Override
    public void setShowStamp(@Nullable java.lang.Boolean showStamp) {
        this.showStamp = showStamp;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showStamp);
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
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The stamp is the promotion's image (its url in stampText), shown unless showStamp is false.
            boolean show = stampText != null && !stampText.isEmpty() && !Boolean.FALSE.equals(showStamp);
            mboundView1.setVisibility(show ? View.VISIBLE : View.GONE);
            // The load call runs whether or not the view is visible, and receives stampText as
            // given, including null.
            app.image2.ImageLoadHelper.load(mboundView1, stampText, image2.ImageSize.S);
        }
    }
}
