/*
 * Hands a dialog's button, three images and four texts, all found by id, to the base class. No
 * variable is accepted and no value is bound, so each pass only clears the pending flag.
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
 * Binds layout/fragment_pigment_image_rule_bottom_dialog (res/layout/fragment_pigment_image_rule_bottom_dialog.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentPigmentImageRuleBottomDialogBinding extends app.databinding.ProductInfoBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eight ids take slots 1 to 8 and slot 0 is the root, which is why mapBindings is asked for
     * nine slots; each index in the constructor's casts must match the order here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.button, 1);
        sViewsWithIds.put(ViewIds.image1, 2);
        sViewsWithIds.put(ViewIds.image2, 3);
        sViewsWithIds.put(ViewIds.image3, 4);
        sViewsWithIds.put(ViewIds.text1, 5);
        sViewsWithIds.put(ViewIds.text2, 6);
        sViewsWithIds.put(ViewIds.text3, 7);
        sViewsWithIds.put(ViewIds.text4, 8);
    }

    private long mDirtyFlags = -1;

    public FragmentPigmentImageRuleBottomDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPigmentImageRuleBottomDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that id, or construction fails with
        // ClassCastException; 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules a pass through the base class; since executeBindings sets nothing, the pass
        // only clears the flag.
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
        // Always false: setting any variable on this binding is reported as unknown and has no
        // effect.
        return false;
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
    }
}
