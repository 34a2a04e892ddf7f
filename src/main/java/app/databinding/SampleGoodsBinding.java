/*
 * Binds a sample-goods section that pairs a RecyclerView with an included title layout that has
 * its own child binding. The title binding is observed as local field 0. A whole-object change in
 * it raises bit 0x1, and invalidateAll raises 0x2. Only an invalidate-all pass loads the title
 * string from resources and hands it to the included binding. Every pass then runs the included
 * binding's own pending bindings. invalidateAll and hasPendingBindings both forward to the child,
 * so its state is part of this binding's state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.dralero.valrazo.BR;

public class SampleGoodsBinding extends SampleGoodsReviewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) hosts one include whose binding is placed at slot 1. The RecyclerView
        // comes from its id at slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"component_contents_title"},
            new int[] {1},
            new int[] {app.res.LayoutIds.component_contents_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.rv_sample_goods_composition, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mRootLayout;

    public SampleGoodsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SampleGoodsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, matching the single onFieldChange case for the title
        // binding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (ComponentContentsTitleBinding) bindings[1]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Makes the title binding a child, so its changes report back through local field 0.
        setContainedBinding(this.reviewHeader);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x2 so the first pass sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the executeBindingsOn call that follows re-applies its
        // bindings.
        reviewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the title binding counts as pending here, because executeBindings runs
        // it.
        if (reviewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewHeader((ComponentContentsTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeReviewHeader(ComponentContentsTitleBinding ReviewHeader, int fieldId) {
        // Only BR._all raises 0x1. Other fieldIds return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reviewHeaderTitleJavaLangStringResourcesString = null;

        // Only bit 0x2 loads the string, so a change that raises just 0x1 leaves the title as it
        // is and only runs the child's bindings.
        if ((dirtyFlags & 0x2L) != 0) {



                // read @string/sample_goods_composition
                reviewHeaderTitleJavaLangStringResourcesString = getRoot().getResources().getString(app.res.StringRes.sample_goods_composition);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.reviewHeader.setTitle(reviewHeaderTitleJavaLangStringResourcesString);
        }
        // Runs the title binding after its title is set, so the new text is applied in this pass.
        executeBindingsOn(reviewHeader);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
