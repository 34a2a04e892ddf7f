/*
 * Maps a video view layout of a thumbnail, a constraint container, an ExoPlayer PlayerView and a
 * fullscreen button into the base binding. It stores an observable-state view model, setting the
 * dirty bit, notifying listeners and scheduling a rebind on each set. executeBindings only clears
 * the bit, so playback, the thumbnail and the button are driven by code outside this binding
 * through the base-class fields.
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
 * Binds layout/layout_video_view (res/layout/layout_video_view.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutVideoViewBinding extends app.databinding.VideoViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 4 in the same order in which the constructor casts them:
        // thumbnail, container, player, fullscreen button.
        sViewsWithIds.put(ViewIds.thumbnail_view, 1);
        sViewsWithIds.put(ViewIds.container_layout, 2);
        sViewsWithIds.put(ViewIds.player_view, 3);
        sViewsWithIds.put(ViewIds.fullscreen_button, 4);
    }

    private long mDirtyFlags = -1;

    public LayoutVideoViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutVideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (android.widget.ImageView) bindings[4]);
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
            // Only the view-model id is accepted, and its value must be a LorleZoObservableState
            // or null.
            setViewModel((kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoObservableState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoObservableState viewModel) {
        // The state is stored for other readers; this binding registers no observer on it, so
        // changes inside it do not trigger a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; clearing the bit ends the pending state started by the
            // constructor or a setter.
            mDirtyFlags = 0;
        }
    }
}
