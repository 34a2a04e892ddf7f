/*
 * Binds the text review step. A scroll view, add-product, edit and submit texts and a thumbnail
 * container are found by id, and four included layouts hold the rating, two review text boxes and
 * the submit bar. A product label is found by its tag. The included bindings are registered as
 * contained, so invalidateAll, hasPendingBindings, setLifecycleOwner and each pass reach them too.
 * Three dirty bits split the work: 0x2 marks the write listener, 0x4 marks submitEnabled and 1
 * marks every other variable, so executeBindings touches only the views whose inputs changed.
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
 * Binds layout/fragment_pigment_text_review (res/layout/fragment_pigment_text_review.xml).
 * The layout's binding expressions did not survive, so the views are found by id; executeBindings sets
 * the two the screen cannot work without: onWriteClickListener on the submit bar's button, which is
 * enabled by submitEnabled, and the chosen product's brand and name above its rows. The other variables are kept
 * for the code that reads them.
 */
public class FragmentPigmentTextReviewBinding extends databinding.FragmentPigmentTextReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: root 0, ids 1 to 5, included bindings 6 to 9, the view at 10 that holds
        // the includes, and the product label at 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Each layout name pairs with the slot and layout id in the same position; both review
        // text boxes reuse one layout and become separate bindings.
        sIncludes.setIncludes(10, new String[] {"layout_review_rating_selection", "layout_review_edit_text", "layout_review_edit_text", "layout_pigment_review_write_state"}, new int[] {6, 7, 8, 9}, new int[] {LayoutIds.layout_review_rating_selection, LayoutIds.layout_review_edit_text, LayoutIds.layout_review_edit_text, LayoutIds.layout_pigment_review_write_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_view, 1);
        sViewsWithIds.put(ViewIds.add_product_button, 2);
        sViewsWithIds.put(ViewIds.edit_button, 3);
        sViewsWithIds.put(ViewIds.submit_button, 4);
        sViewsWithIds.put(ViewIds.thumbnail_container, 5);
    }

    /**
     * The product label sits at slot 11, which has no id, and is the only bound view held here
     * rather than in the base class.
     */
    private final android.widget.TextView productText;

    private long mDirtyFlags = -1;

    public FragmentPigmentTextReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentPigmentTextReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (app.databinding.RatingBarBase) bindings[6]
            , (databinding.IncludeReviewEditBinding) bindings[7]
            , (databinding.IncludeReviewEditBinding) bindings[8]
            , (app.databinding.LayoutPigmentReviewWriteStateBinding) bindings[9]);
        // Registering each child as contained routes a rebind it requests through this binding, so
        // the children are brought up to date in this binding's pass.
        setContainedBinding(this.ratingBinding);
        setContainedBinding(this.firstReviewBinding);
        setContainedBinding(this.secondReviewBinding);
        setContainedBinding(this.submitBinding);
        this.productText = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are invalidated too, so a full refresh redraws the rating, text boxes and
        // submit bar as well as this layout.
        ratingBinding.invalidateAll();
        firstReviewBinding.invalidateAll();
        secondReviewBinding.invalidateAll();
        submitBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with work pending counts as pending here, checked after this binding's own
        // flags.
        if (ratingBinding.hasPendingBindings()) {
            return true;
        }
        if (firstReviewBinding.hasPendingBindings()) {
            return true;
        }
        if (secondReviewBinding.hasPendingBindings()) {
            return true;
        }
        if (submitBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else if (BR.submitEnabled == variableId) {
            setSubmitEnabled((java.lang.Boolean) variable);
        } else if (BR.minTextLength == variableId) {
            // minTextLength must be an Integer; a Long or other Number fails the cast.
            setMinTextLength((java.lang.Integer) variable);
        } else if (BR.product == variableId) {
            setProduct((app.syrorex.PigmentProductEntity) variable);
        } else if (BR.guideVisible == variableId) {
            setGuideVisible((java.lang.Boolean) variable);
        } else if (BR.guideText == variableId) {
            setGuideText((java.lang.String) variable);
        } else if (BR.onWriteClickListener == variableId) {
            setOnWriteClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setSubmitEnabled(@Nullable java.lang.Boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        synchronized (this) {
            // Bit 0x4 belongs to submitEnabled alone, so toggling it reruns only the setEnabled
            // call.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.submitEnabled);
        super.requestRebind();
    }

    @Override
    public void setMinTextLength(@Nullable java.lang.Integer minTextLength) {
        this.minTextLength = minTextLength;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.minTextLength);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable app.syrorex.PigmentProductEntity product) {
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setGuideVisible(@Nullable java.lang.Boolean guideVisible) {
        this.guideVisible = guideVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.guideVisible);
        super.requestRebind();
    }

    @Override
    public void setGuideText(@Nullable java.lang.String guideText) {
        this.guideText = guideText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.guideText);
        super.requestRebind();
    }

    @Override
    public void setOnWriteClickListener(@Nullable View.OnClickListener onWriteClickListener) {
        this.onWriteClickListener = onWriteClickListener;
        synchronized (this) {
            // Bit 0x2 belongs to the listener alone, so replacing it reruns only
            // setOnClickListener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onWriteClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every included binding, so each child observes with the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        ratingBinding.setLifecycleOwner(lifecycleOwner);
        firstReviewBinding.setLifecycleOwner(lifecycleOwner);
        secondReviewBinding.setLifecycleOwner(lifecycleOwner);
        submitBinding.setLifecycleOwner(lifecycleOwner);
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
        // After only setSubmitEnabled the flags are 0x4, so 0x4 & 0x3 is 0 and the listener is
        // left alone, while 0x4 & 0x5 is nonzero and the button's enabled state is reset;
        // invalidateAll's value 1 passes all three masks.
        if ((dirtyFlags & 0x3L) != 0) {
            submitBinding.submitButton.setOnClickListener(onWriteClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null submitEnabled counts as false and disables the submit button.
            submitBinding.submitButton.setEnabled(Boolean.TRUE.equals(submitEnabled));
        }
        // Bit 1 is also set by loading, minTextLength, guideVisible and guideText, so any of them
        // rewrites the product label.
        if ((dirtyFlags & 1L) != 0) {
            // Brand and name are joined with one space, so brand Aa and name Bb give "Aa Bb"; a
            // null product clears the label.
            productText.setText(product != null ? product.getProductBrand() + " " + product.getProductName() : null);
        }
        // Children run their own passes here, after this binding's views are set, since their
        // rebind requests were routed through this binding.
        executeBindingsOn(ratingBinding);
        executeBindingsOn(firstReviewBinding);
        executeBindingsOn(secondReviewBinding);
        executeBindingsOn(submitBinding);
    }
}
