/*
 * Concrete data binding for the company information footer. It maps the expand icon and five
 * buttons by id, finds one text view by position, and stores a Company and a loading flag. Each
 * setter sets the single dirty bit, announces the property and requests a rebind; executeBindings
 * then takes and clears the bits under the lock and updates the views. The flag drives both the
 * icon's selected state and the text's visibility, and the text lists the company's non-null
 * fields, one per line.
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
 * Binds layout/layout_valrazo_company_information (res/layout/layout_valrazo_company_information.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutCompanyInformationBinding extends app.databinding.IncludedLayoutBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 6 go to the superclass
        // constructor in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_expand, 1);
        sViewsWithIds.put(ViewIds.btn_biz_info, 2);
        sViewsWithIds.put(ViewIds.btn_term, 3);
        sViewsWithIds.put(ViewIds.btn_customer, 4);
        sViewsWithIds.put(ViewIds.btn_proposal, 5);
        sViewsWithIds.put(ViewIds.btn_rate_request, 6);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to bit 1, the only
     * bit used, which every variable shares.
     */
    private long mDirtyFlags = -1;
    private app.model.more.Company mCompany;
    private boolean mIsLoading;
    /**
     * Slot 7 has no id in sViewsWithIds, so mapBindings finds it by its binding tag.
     */
    private final android.widget.TextView mboundView7;

    public LayoutCompanyInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 8 slots, of which slots 1 to 7 are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutCompanyInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        // The binding tag is reset to null once the view has been mapped.
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Requests a first pass so the views reflect the initial values, a null company and a
        // false flag, even before any setter runs.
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
        if (BR.company == variableId) {
            setCompany((app.model.more.Company) variable);
        } else if (BR.isLoading == variableId) {
            // The value is unboxed into setIsLoading's boolean parameter, so a null value throws
            // NullPointerException.
            setIsLoading((Boolean) variable);
        } else {
            // Unknown ids return false, which tells the caller the variable does not belong to
            // this layout.
            return false;
        }
        return true;
    }

    @Override
    public void setCompany(@Nullable app.model.more.Company company) {
        this.mCompany = company;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A setter that runs during this pass sets
        // a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Expanded (the footer flag the expand button toggles), the footer shows the company's details.
            app.model.more.Company company = mCompany;
            ivExpand.setSelected(mIsLoading);
            // For example, the text is visible with the flag true and a company set; a false flag
            // or a null company hides it.
            mboundView7.setVisibility(mIsLoading && company != null ? View.VISIBLE : View.GONE);
            // With a null company the previous text stays in place, hidden.
            if (company != null) {
                // The ArrayList copy is needed because the list from Arrays.asList has a fixed
                // size, and its removeIf would throw once an element had to go.
                java.util.List<String> lines = new java.util.ArrayList<>(java.util.Arrays.asList(company.getBusinessName(), company.getCeo(),
                    company.getAddress(), company.getPhoneAndHours(), company.getBusinessLicense(), company.getEmail(),
                    company.getShopEmail(), company.getMailSellingLicense()));
                // Drops absent fields so no blank lines appear. For example, with a null CEO and a
                // null email, six of the eight lines remain.
                lines.removeIf(java.util.Objects::isNull);
                mboundView7.setText(android.text.TextUtils.join("\n", lines));
            }
        }
    }
}
