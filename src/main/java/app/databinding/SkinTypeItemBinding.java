/*
 * Shows one selectable item whose title colour and icon opacity follow a selected flag.
 * setSelected stores the flag, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * 0x2 for a full refresh. executeBindings applies both properties whenever either bit is set. The
 * constructor maps three slots: the container root at 0, the title at 1 and the icon at 2.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SkinTypeItemBinding extends SkinTypeItemBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout container;

    public SkinTypeItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots, and no view is found by id because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SkinTypeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // title and icon are inherited fields filled by the base constructor. Their tags are
        // cleared after mapping, the same as the root's.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.res.IndexConstants.selected == variableId) {
            // The cast unboxes the value, so a null or non-Boolean variable throws.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public  void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.res.IndexConstants.selected);
        // The rebind is deferred, so quick toggles collapse into one pass that uses the last
        // value.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag is read once after the snapshot, and both the colour and the alpha follow this
        // value.
        boolean selected = this.selected;
        float floatOneSelected0F = 0;
        int titleAndroidOpaqueColorSelectedCcolorGray14TitleCcolorGray4ANdroad = 0;

        // For example, selected true gives gray1 text and alpha 1, while false gives gray4 text
        // and alpha 0.5, leaving the icon half transparent.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (selected) {
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }

                // read selected ? @color/gray1 : @color/gray4
                titleAndroidOpaqueColorSelectedCcolorGray14TitleCcolorGray4ANdroad = getColorFromResource(title, selected ? app.res.ColorRes.gray1 : app.res.ColorRes.gray4);
                // read selected ? 1f : 0.5f
                floatOneSelected0F = selected ? 1f : 0.5f;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The colour is resolved through the title view's resources by
                // getColorFromResource.
                this.title.setTextColor(titleAndroidOpaqueColorSelectedCcolorGray14TitleCcolorGray4ANdroad);
                // View.setAlpha exists from API level 11. Below that, the icon keeps its alpha
                // while the text colour still changes.
                if (getBuildSdkInt() >= 11) {
                        this.icon.setAlpha(floatOneSelected0F);
                }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): null
    flag mapping end*/
}
