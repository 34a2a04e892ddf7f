/*
 * Turns a BusinessInformation object and an isExtend flag into the seller section: nine text views
 * with no ids get one business field each, and the toggle's selected state follows the flag.
 * Either setter, or setVariable with the matching BR id, sets the single dirty bit and asks for a
 * rebind. executeBindings then rewrites every view at once, because one bit covers both variables.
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
 * Binds layout/fragment_business_information (res/layout/fragment_business_information.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentBusinessInformationBinding extends app.databinding.BusinessInformationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the container and the toggle are looked up by id, at slots 1 and 2; slots 3 to 11 are
     * views that mapBindings finds by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.company_info, 1);
        sViewsWithIds.put(ViewIds.company_info_toggle, 2);
    }

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings is true from construction;
     * invalidateAll then narrows it to the one bit this class uses.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;

    public FragmentBusinessInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: the root at slot 0 plus the eleven views at slots
        // 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentBusinessInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Each view's binding tag is cleared once mapBindings has matched it, since the tag is
        // needed only for that lookup.
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled even if no
        // variable is ever set: all nine texts empty and the toggle unselected.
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
        if (BR.businessInformation == variableId) {
            setBusinessInformation((productdetail.businessinfo.BusinessInformation) variable);
        } else if (BR.isExtend == variableId) {
            setIsExtend((java.lang.Boolean) variable);
        } else {
            // Unknown ids return false so the caller can tell this binding has no such variable.
            return false;
        }
        return true;
    }

    @Override
    public void setBusinessInformation(@Nullable productdetail.businessinfo.BusinessInformation businessInformation) {
        this.businessInformation = businessInformation;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row end in one pass.
        notifyPropertyChanged(BR.businessInformation);
        super.requestRebind();
    }

    @Override
    public void setIsExtend(@Nullable java.lang.Boolean isExtend) {
        this.isExtend = isExtend;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isExtend);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given 0 observed fields, so no field changes ever arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a setter that runs during the
            // pass sets the bit again and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The seller's company details, in the order of BusinessInformation; the toggle shows the open state.
            productdetail.businessinfo.BusinessInformation info = businessInformation;
            // With a null BusinessInformation every text is set to null, which a TextView shows as
            // empty, so an earlier seller's details don't linger.
            mboundView3.setText(info != null ? info.getBusinessName() : null);
            mboundView4.setText(info != null ? info.getCompanyCeo() : null);
            mboundView5.setText(info != null ? info.getCompanyAddress() : null);
            mboundView6.setText(info != null ? info.getCompanyServicecenter() : null);
            mboundView7.setText(info != null ? info.getCompanyServicecenterTime() : null);
            mboundView8.setText(info != null ? info.getCompanyBusinesslicense() : null);
            mboundView9.setText(info != null ? info.getCompanyEmail() : null);
            mboundView10.setText(info != null ? info.getCompanyShopemail() : null);
            mboundView11.setText(info != null ? info.getCompanyMailsellinglicense() : null);
            // Boolean.TRUE.equals treats null like false: setIsExtend(null) leaves the toggle
            // unselected, and only Boolean.TRUE selects it.
            companyInfoToggle.setSelected(Boolean.TRUE.equals(isExtend));
        }
    }
}
