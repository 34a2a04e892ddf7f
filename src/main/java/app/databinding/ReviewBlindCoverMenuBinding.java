/*
 * Binds a menu cover made of a title text and a button whose label depends on a blind flag.
 * setBlind and setTitle each store their value, set their own dirty bit (0x1 and 0x2) and request
 * a rebind, while invalidateAll sets 0x4 to mean everything. executeBindings reads the bits once
 * and refreshes only what changed: the title when 0x2 or 0x4 is set, and the button label when 0x1
 * or 0x4 is set. The constructor finds four views: the root at slot 0, the title at 1 and the
 * button at 2 by tag, and the image at 3 by id.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class ReviewBlindCoverMenuBinding extends ReviewBlindCoverMenuBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The image is found by id and placed in slot 3, which the constructor passes to the base
        // class as its ImageView.
        sViewsWithIds.put(app.res.ViewIds.review_blind_cover_menu_image_view, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout containerFrame;
    @NonNull
    public final android.widget.TextView titleView;

    public ReviewBlindCoverMenuBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ReviewBlindCoverMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.containerFrame = (android.widget.FrameLayout) bindings[0];
        this.containerFrame.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        // button is an inherited field, set by the base constructor from bindings[2].
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (app.res.IndexConstants.blind == variableId) {
            // The cast unboxes the value, so a null or non-Boolean variable throws.
            setBlind((boolean) variable);
        }
        else if (app.res.IndexConstants.title == variableId) {
            // A null title passes the cast and later shows as empty text.
            setTitle((java.lang.CharSequence) variable);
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
    public  void setBlind(boolean blind) {
        this.blind = blind;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding are told about the change before the deferred rebind
        // runs.
        notifyPropertyChanged(app.res.IndexConstants.blind);
        super.requestRebind();
    }
    @Override
    public  void setTitle(@Nullable java.lang.CharSequence title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.res.IndexConstants.title);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read once after the snapshot, so one pass uses a consistent pair.
        boolean blind = this.blind;
        java.lang.CharSequence title = this.title;
        java.lang.String buttonBlindJavaLangStringButtonViewCharSequence = null;

        // 0x5 covers the blind bit and the full-rebind bit. A title-only change (0x2) skips
        // resolving the button string.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (blind) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }

                // read blind ? review_blind_button_modify : review_blind_button_view
                if (blind) {
                        // true takes the label from review_blind_button_modify and false from
                        // review_blind_button_view, resolved through the button's resources on
                        // each pass that needs it.
                        buttonBlindJavaLangStringButtonViewCharSequence = button.getResources().getString(app.res.StringRes.review_blind_button_modify);
                }
                else {
                        buttonBlindJavaLangStringButtonViewCharSequence = button.getResources().getString(app.res.StringRes.review_blind_button_view);
                }
        }
        // After setTitle alone, the snapshot is 0x2. The 0x6 mask matches and 0x5 does not, so
        // only the title is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, title);
        }
        // This uses the same 0x5 mask as the computation above, so the string is always set before
        // use. Otherwise the null local would blank the button.
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.button, buttonBlindJavaLangStringButtonViewCharSequence);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blind
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
