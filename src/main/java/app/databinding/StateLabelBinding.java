/*
 * Binds one pigment-history image entry to an image view: its URL is loaded through
 * ImageLoadHelper.loadCircle, and its state sets the view's alpha. setPigmentState stores the
 * entry, sets bit 1 under the lock and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags and refreshes the image when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import image2.ImageSize;
import app.image2.ImageLoadHelper;
import domain.ImageState;
import pigment.history.dto.PigmentHistoryImage;
import app.res.DimenResourceIds;
import kr.co.dralero.valrazo.BR;
import app.res.ViewIds;

/**
 * Binds a PigmentHistoryImage to a circular image. The image is dimmed when its state is REJECT.
 */
public class StateLabelBinding extends PigmentHistoryStateImageBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds;

    static {
        // The state label is found by id into slot 2 and passed to the base class; this class
        // never binds it.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.tv_state_label, 2);
    }

    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public StateLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public StateLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.pigmentState == variableId) {
            setPigmentState((PigmentHistoryImage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPigmentState(PigmentHistoryImage pigmentState) {
        this.mPigmentState = pigmentState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.pigmentState);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PigmentHistoryImage pigmentHistoryProduct = this.mPigmentState;
        // Mask 3 covers entry bit 1 and full-refresh bit 2.
        long stateDirty = dirtyFlags & 3L;
        String imageUrl = null;
        ImageState imageState = null;
        float alpha;
        if (stateDirty != 0) {
            // A null entry leaves URL and state null, so it counts as not rejected and loads a
            // null URL at full alpha.
            if (pigmentHistoryProduct != null) {
                imageUrl = pigmentHistoryProduct.getUrl();
                imageState = pigmentHistoryProduct.getState();
            }
            // Only ImageState.REJECT dims the image; any other state, or null, gives alpha 1.0,
            // and a rejected entry gives 0.4.
            boolean isImageRejected = imageState == ImageState.REJECT;
            if (stateDirty != 0) {
                dirtyFlags |= isImageRejected ? 8L : 4L;
            }
            // Rejected images are shown dimmed
            alpha = isImageRejected ? 0.4F : 1.0F;
        } else {
            // This default is never applied, because the view block below tests the same mask.
            alpha = 0.0F;
        }
        if ((dirtyFlags & 3L) != 0) {
            // View.setAlpha exists only from API 11, which is why the build version is checked.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.image.setAlpha(alpha);
            }
            ImageView view = this.image;
            // loadCircle receives the URL, size S and the dp_4 dimension converted to pixels by
            // getDimension.
            ImageLoadHelper.loadCircle(
                    view, imageUrl, ImageSize.S, view.getResources().getDimension(
                            DimenResourceIds.dp_4));
        }
    }
}
