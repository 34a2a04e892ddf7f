/*
 * Shows a prize-check section. One text view holds the winner's nickname and three more hold a
 * prize check point's title, its content lines and its notice lines; a fifth text view, found by
 * id, goes to the parent binding. Setting either variable, directly or through setVariable, stores
 * it, raises one shared dirty bit and asks for a rebind. executeBindings later takes and clears
 * that bit under the lock and rewrites all four texts together from the stored values.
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
 * Binds layout/layout_adeventwinner_prizecheckinfo (res/layout/layout_adeventwinner_prizecheckinfo.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutAdeventwinnerPrizecheckinfoBinding extends databinding.PrizeCheckInfoBinding {

    /**
     * No included layouts are mapped, so null is passed on to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-mapped view lands in slot 1 of the bindings array, and the constructor hands it
        // to the parent as the question button's text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.question_button, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from creation; invalidateAll in
     * the constructor narrows it to the single bit this class uses.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public LayoutAdeventwinnerPrizecheckinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the id-mapped view at 1 and the tagged text views at 2 to 5; slot 0 is not
        // read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutAdeventwinnerPrizecheckinfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tag that mapBindings used to find this view once the view has been collected.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the current variables, which start out
        // null.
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
        // Reads the flags under the same lock the setters and executeBindings use, so a set made
        // on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell this layout lacks the variable; a value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.prizeCheckPoint == variableId) {
            setPrizeCheckPoint((app.event.content.AdEventWinnerContent.PrizeCheckPoint) variable);
        } else if (BR.nickname == variableId) {
            setNickname((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPrizeCheckPoint(@Nullable app.event.content.AdEventWinnerContent.PrizeCheckPoint prizeCheckPoint) {
        this.mPrizeCheckPoint = prizeCheckPoint;
        // Both setters share this one bit, so changing only the nickname still rewrites the check
        // point texts too.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.prizeCheckPoint);
        super.requestRebind();
    }

    @Override
    public void setNickname(@Nullable java.lang.String nickname) {
        this.mNickname = nickname;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.nickname);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a setter racing with this either lands before the
        // clear and is drawn now, or sets the bit again and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The winner's nickname, then the prize check point's title, lines and notices.
            mboundView2.setText(mNickname);
            // A null check point leaves the title, contents and notices empty, while the nickname
            // is still written.
            mboundView3.setText(mPrizeCheckPoint != null ? mPrizeCheckPoint.getTitle() : null);
            // Contents such as ["Line A", "Line B"] become one text of two lines, "Line A\nLine
            // B"; notices are joined the same way below.
            mboundView4.setText(mPrizeCheckPoint != null ? android.text.TextUtils.join("\n", mPrizeCheckPoint.getContents()) : null);
            mboundView5.setText(mPrizeCheckPoint != null ? android.text.TextUtils.join("\n", mPrizeCheckPoint.getNotices()) : null);
        }
    }
}
