/*
 * Binds the award header. A nullable header model and an icon drawable feed three text views, an
 * image view, a category badge and an included aggregate bar, titleBar, which has its own binding.
 * Either setter raises the one dirty bit and schedules a rebind. executeBindings copies the header
 * texts, the icon and the badge state, pushes the aggregation period and description into
 * titleBar, then runs titleBar's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach titleBar, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/item_award_detail_header (res/layout/item_award_detail_header.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardDetailHeaderBinding extends app.databinding.AwardHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 8 slots; the include places the aggregate layout under the root at slot 1,
        // where it arrives as a binding object rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"view_award_detail_header_aggregate"}, new int[] {1}, new int[] {LayoutIds.view_award_detail_header_aggregate});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 hold the plain views in the order the private constructor casts them.
        sViewsWithIds.put(ViewIds.text_one, 2);
        sViewsWithIds.put(ViewIds.text_two, 3);
        sViewsWithIds.put(ViewIds.text_three, 4);
        sViewsWithIds.put(ViewIds.image_view, 5);
        sViewsWithIds.put(ViewIds.layout_badge, 6);
        sViewsWithIds.put(ViewIds.text_badge, 7);
    }

    private long mDirtyFlags = -1;

    public ItemAwardDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemAwardDetailHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.AwardBindingBase) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]);
        // Registering titleBar as contained ties its rebinds to this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside titleBar counts as pending here even when this binding's own bit is
        // clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.header == variableId) {
            setHeader((kr.co.dralero.valrazo.presentation.award.model.AwardHeader) variable);
        } else if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeader(@Nullable kr.co.dralero.valrazo.presentation.award.model.AwardHeader header) {
        this.mHeader = header;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            // Header and icon share bit 1, so changing either reruns every assignment in
            // executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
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
        if (dirtyFlags != 0) {
            // The award header: name, description, sub-award title, icon and category badge; its aggregate
            // bar reads the aggregation period and description.
            final kr.co.dralero.valrazo.presentation.award.model.AwardHeader header = mHeader;
            textOne.setText(header != null ? header.getDetailName() : null);
            textTwo.setText(header != null ? header.getDetailDesc() : null);
            textThree.setText(header != null ? header.getDisplayTitle() : null);
            imageView.setImageDrawable(mIcon);
            textBadge.setText(header != null ? header.getCategoryName() : null);
            // The badge shows only when a header exists and reports a category name; otherwise
            // GONE hides it without taking space.
            layoutBadge.setVisibility(header != null && header.getExistCategoryName() ? View.VISIBLE : View.GONE);
            // The period is start + " ~ " + end, with an empty end when it is missing: start A and
            // end B give "A ~ B", and start A alone gives "A ~ ". No header or no start gives a
            // null title.
            titleBar.setTitleText(header != null && header.getStartAggregatedAt() != null
                    ? header.getStartAggregatedAt() + " ~ " + (header.getEndAggregatedAt() != null ? header.getEndAggregatedAt() : "") : null);
            titleBar.setAmountText(header != null ? header.getAggregateDesc() : null);
        }
        // Runs outside the dirty check so the included bar's own pending changes are applied in
        // this pass too.
        executeBindingsOn(titleBar);
    }
}
