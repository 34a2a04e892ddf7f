/*
 * Fills the upload-complete screen with point figures taken from a PointEntity. setViewModel
 * stores the entity, marks the binding dirty and schedules a rebind. executeBindings then formats
 * string resources into the message view and the three label views. setVariable routes
 * BR.viewModel to setViewModel and refuses every other id. No observable fields are watched, so
 * the texts change only when a new entity is set or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.StringRes;
import app.res.ViewIds;
import kr.co.dralero.valrazo.common.extension.NumberExtensionsKt;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/fragment_pigment_review_upload_complete (res/layout/fragment_pigment_review_upload_complete.xml).
 * The layout's binding expressions did not survive, so the views are found by id; executeBindings sets the
 * upload's points from the PointEntity (viewModel): the message and the three labels under the layout's title.
 */
public class FragmentSyroRexUploadCompleteBinding extends app.databinding.SyroRexUploadCompleteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.confirm_button, 1);
        sViewsWithIds.put(ViewIds.image, 2);
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.message, 4);
        sViewsWithIds.put(ViewIds.label1, 5);
        sViewsWithIds.put(ViewIds.label2, 6);
        sViewsWithIds.put(ViewIds.label3, 7);
    }

    /**
     * Starts non-zero and is set to 1 by invalidateAll in the constructor; executeBindings takes a
     * snapshot and clears it under the lock.
     */
    private long mDirtyFlags = -1;

    public FragmentSyroRexUploadCompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root and slots 1 to 7 are the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSyroRexUploadCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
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
        if (BR.viewModel == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setViewModel((app.syrorex.PointEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable app.syrorex.PointEntity viewModel) {
        // The field is written before the flag is raised, so the scheduled executeBindings reads
        // the new entity.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged tells this binding's own observers that viewModel changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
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
        // With a null entity nothing is written and the views keep their text. Because the flags
        // were cleared before the views are touched, a setViewModel made during this pass marks
        // the binding dirty again.
        if (dirtyFlags != 0 && viewModel != null) {
            // The points of the uploaded photos, the point a photo, the photos of the categories left, the user's points.
            android.content.res.Resources res = message.getResources();
            // The message gets the photo count and the total points, which is count times
            // per-photo points: 4 photos at 25 points give 100, and that product goes through
            // toCommaString before formatting.
            message.setText(res.getString(StringRes.pigment_upload_complete_message, viewModel.getUploadImageCount(),
                NumberExtensionsKt.toCommaString(viewModel.getUploadImageCount() * viewModel.getPointPerImage())));
            label1.setText(res.getString(StringRes.pigment_upload_complete_point_per_image, NumberExtensionsKt.toCommaString(viewModel.getPointPerImage())));
            // label2 gets two format arguments in this order: the count of photos not uploaded,
            // then the categories they belong to.
            label2.setText(res.getString(StringRes.pigment_upload_complete_not_uploaded, viewModel.getNotUploadImageCount(), viewModel.getNotUploadCategories()));
            // label3 shows the user's point balance, formatted through the same toCommaString as
            // the totals above.
            label3.setText(res.getString(StringRes.pigment_upload_complete_my_point, NumberExtensionsKt.toCommaString(viewModel.getMyPoint())));
        }
    }
}
