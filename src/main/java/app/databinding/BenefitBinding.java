/*
 * Binds a notice entity and an enabled flag onto three views. The notice's short text goes into a
 * text view and decides whether a container row shows. The flag picks an 8dp or 0dp dimension,
 * which is handed to a float adapter on the outer layout. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * object's lock and only touches views whose bits are set; bit 0x1 is the notice, 0x2 the flag and
 * 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DimenResourceIds;
import app.res.IndexConstants;

public class BenefitBinding extends FragmentNoticeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
	/**
	 * Starts with every bit set, so a pass is reported pending even before the constructor's
	 * invalidateAll replaces the value with 0x4.
	 */
	public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.LinearLayout benefitContainer;
    @NonNull
    public final android.widget.TextView priceText;

    public BenefitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three view slots, indexes 0 to 2, which the second constructor casts into its
        // fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BenefitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.benefitContainer = (android.widget.LinearLayout) bindings[1];
        this.benefitContainer.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills all views.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls in both masks used by executeBindings, 0x5 and 0x6, so one full pass
            // refreshes the text, the row visibility and the float value.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the value was not applied.
        if (kr.co.dralero.valrazo.BR.shoppingUseCase == variableId) {
            setShoppingUseCase((kr.co.dralero.valrazo.domain.shopping.usecase.NoticeEntity) variable);
        }
        else if (kr.co.dralero.valrazo.BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShoppingUseCase(@Nullable kr.co.dralero.valrazo.domain.shopping.usecase.NoticeEntity shoppingUseCase) {
        this.mShoppingUseCase = shoppingUseCase;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass recomputes the notice text and row visibility
            // but skips the dimension lookup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kr.co.dralero.valrazo.BR.shoppingUseCase);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0x6, so a change of enabled re-reads the dimension without
            // touching the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(kr.co.dralero.valrazo.BR.enabled);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed together under the lock; a setter that runs during
            // the pass sets fresh bits, which survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.dralero.valrazo.domain.shopping.usecase.NoticeEntity shoppingUseCase = this.mShoppingUseCase;
        java.lang.Boolean enabled = this.mEnabled;
        float enabledBooleanDpDimenDpSelf8ContainerGetResourcesGetDimensionBooleanSafeUnboxEnabled0Self = 0;
        java.lang.String shoppingUseCaseShortNotice = null;
        boolean shoppingUseCaseShortNoticeEmpty6 = false;
        int shoppingUseCaseShortNoticeEmpty6Ui14 = 0;
        boolean booleanSafeUnboxEnabled = false;



        // Mask 0x5 is the notice bit 0x1 plus the invalidation bit 0x4. A null entity leaves the
        // text null, which also hides the row.
        if ((dirtyFlags & 0x5l) != 0) {
                    if (shoppingUseCase != null) {
                        // read shoppingUseCase.getShortNotice()
                        shoppingUseCaseShortNotice = shoppingUseCase.getShortNotice();
                    }


                // read shoppingUseCase.getShortNotice() != null
                shoppingUseCaseShortNoticeEmpty6 = shoppingUseCaseShortNotice != null;

            if((dirtyFlags & 0x5l) != 0) {
                if(shoppingUseCaseShortNoticeEmpty6) {
                        dirtyFlags |= 0x40l;
                }
                else {
                        dirtyFlags |= 0x20l;
                }
            }
        // read shoppingUseCase.getShortNotice() != null ? View.VISIBLE : View.GONE
        shoppingUseCaseShortNoticeEmpty6Ui14 = (shoppingUseCaseShortNoticeEmpty6) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // safeUnbox turns a null Boolean into false, so while enabled is unset the dp_0 dimension
        // is used.
        if ((dirtyFlags & 0x6l) != 0) {

                // read safeUnbox(enabled)
                booleanSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x6l) != 0) {
                if(booleanSafeUnboxEnabled) {
                        dirtyFlags |= 0x10l;
                }
                else {
                        dirtyFlags |= 0x8l;
                }
            }


            // read container.getResources().getDimension(safeUnbox(enabled) ? @dimen/dp_8 : @dimen/dp_0)
            enabledBooleanDpDimenDpSelf8ContainerGetResourcesGetDimensionBooleanSafeUnboxEnabled0Self = container.getResources().getDimension(((booleanSafeUnboxEnabled) ? DimenResourceIds.dp_8 : DimenResourceIds.dp_0));
        }
        if ((dirtyFlags & 0x5l) != 0) {

            // Visibility follows null-ness only. For example, an empty but non-null notice ""
            // still gives VISIBLE, with blank text.
            this.benefitContainer.setVisibility(shoppingUseCaseShortNoticeEmpty6Ui14);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, shoppingUseCaseShortNotice);
        }
        if ((dirtyFlags & 0x6l) != 0) {

            // Receives the pixel value that getDimension returned, for example the dp_8 resource
            // scaled by screen density when enabled is true.
            ui.adapter.ViewFloatBindingAdapter.setViewFloat(this.container, enabledBooleanDpDimenDpSelf8ContainerGetResourcesGetDimensionBooleanSafeUnboxEnabled0Self);
        }
    }
}
