/*
 * Concrete binding for an email-registration popup laid out in a ScrollView. It extends
 * ReviewInputBinding: four views tagged with ids are mapped into slots 1 to 4 and the root into
 * slot 0, then handed to the super constructor. There are no variables or observable fields, so
 * binding only tracks a dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class RegisterEmailPopupBinding
        extends ReviewInputBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings returns; index 0 is left for
     * the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so hasPendingBindings is already true before the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;

    static {
        sViewsWithIds.put(ViewIds.title_text_view, 1);
        sViewsWithIds.put(ViewIds.description_text_view, 2);
        sViewsWithIds.put(ViewIds.edit_email_register_popup, 3);
        sViewsWithIds.put(ViewIds.btn_register_email_register_popup, 4);
    }

    public RegisterEmailPopupBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        // 5 is the slot count, the root plus the four ids registered above; a null sIncludes means
        // no included layout bindings are mapped.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds));
    }

    public RegisterEmailPopupBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // Slots are passed in the order 4, 2, 3, 1, and the super constructor's view parameters
        // must line up with that order. The 0 observable fields matches onFieldChange always
        // returning false.
        super(paramDataBindingComponent, paramView, 0, (TextView) paramArrayOfObject[4], (TextView) paramArrayOfObject[2], (EditText) paramArrayOfObject[3], (TextView) paramArrayOfObject[1]);
        this.scrollView = (ScrollView) paramArrayOfObject[0];
        // Clears the tag the layout used for binding lookup; setRootTag then records this binding
        // on the root so it can be found from the view.
        this.scrollView.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables to apply, executing bindings only marks the binding clean.
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
