/*
 * Binds the event content screen: a toolbar wrapper view, a comment list, and two included child
 * bindings, the comment input and a solid 40 button used as the apply button. Four variables
 * control the bottom button's visibility, text and enabled state and whether the comment input
 * shows. Setters store them and request a rebind, and executeBindings applies them and then runs
 * both children in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * reach through to both children.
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
 * Binds layout/layout_event_content (res/layout/layout_event_content.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutEventContentBinding extends databinding.ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the toolbar wrapper at 1, the list at 2, and the two includes
        // at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit under the root (parent index 0); their tag names, slots 3 and 4 and
        // layout ids are paired by position.
        sIncludes.setIncludes(0, new String[] {"layout_comment_input", "component_button_solid_40"}, new int[] {3, 4}, new int[] {LayoutIds.layout_comment_input, LayoutIds.component_button_solid_40});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.comment_list, 2);
    }

    private long mDirtyFlags = -1;

    public LayoutEventContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutEventContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar wrapper is cast to a custom view class and held as a view, not as a child
        // binding.
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (android.widget.ListView) bindings[2]
            , (databinding.CommentInputBinding) bindings[3]
            , (app.databinding.ButtonSolid40Binding) bindings[4]);
        // Registers both children as contained, so their rebind requests are routed through this
        // binding.
        setContainedBinding(this.commentInput);
        setContainedBinding(this.applyButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Both children are invalidated too, so a full refresh redraws the included layouts as
        // well.
        commentInput.invalidateAll();
        applyButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding first, then each child, and returns true at the first one with work
        // pending.
        if (commentInput.hasPendingBindings()) {
            return true;
        }
        if (applyButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.showBottomButton == variableId) {
            // Each cast accepts null, and each null case is read in executeBindings.
            setShowBottomButton((java.lang.Boolean) variable);
        } else if (BR.noReply == variableId) {
            setNoReply((java.lang.Boolean) variable);
        } else if (BR.bottomButtonText == variableId) {
            setBottomButtonText((java.lang.String) variable);
        } else if (BR.bottomButtonEnabled == variableId) {
            setBottomButtonEnabled((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShowBottomButton(@Nullable java.lang.Boolean showBottomButton) {
        // The setters do not compare values, so setting the same value again still notifies and
        // schedules a rebind.
        this.mShowBottomButton = showBottomButton;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showBottomButton);
        super.requestRebind();
    }

    @Override
    public void setNoReply(@Nullable java.lang.Boolean noReply) {
        this.mNoReply = noReply;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.noReply);
        super.requestRebind();
    }

    @Override
    public void setBottomButtonText(@Nullable java.lang.String bottomButtonText) {
        this.mBottomButtonText = bottomButtonText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bottomButtonText);
        super.requestRebind();
    }

    @Override
    public void setBottomButtonEnabled(@Nullable java.lang.Boolean bottomButtonEnabled) {
        this.mBottomButtonEnabled = bottomButtonEnabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bottomButtonEnabled);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commentInput.setLifecycleOwner(lifecycleOwner);
        applyButton.setLifecycleOwner(lifecycleOwner);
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
        // The dirty check covers only this binding's own writes; both children are executed below
        // either way.
        if (dirtyFlags != 0) {
            // The bottom button shows for events that take applications (disabled once closed); events
            // without replies hide the comment input.
            applyButton.getRoot().setVisibility(Boolean.TRUE.equals(mShowBottomButton) ? View.VISIBLE : View.GONE);
            // Only Boolean.FALSE disables the button, whereas showBottomButton needs TRUE to show
            // it. With every variable null, the button is hidden but enabled and the comment input
            // is visible.
            applyButton.getRoot().setEnabled(!Boolean.FALSE.equals(mBottomButtonEnabled));
            // A null noReply leaves the comment input visible.
            commentInput.getRoot().setVisibility(Boolean.TRUE.equals(mNoReply) ? View.GONE : View.VISIBLE);
            // This sets a variable on the child binding, so the text reaches the button when the
            // child's bindings run.
            applyButton.setText(mBottomButtonText);
        }
        // Running the children after this binding's writes makes the button text set above show in
        // this same pass.
        executeBindingsOn(commentInput);
        executeBindingsOn(applyButton);
    }
}
