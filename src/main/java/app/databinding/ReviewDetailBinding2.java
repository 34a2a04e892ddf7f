/*
 * Binds a review detail layout whose root is a ConstraintLayout holding a Compose toolbar, a
 * review ListView, a reply bar with a nickname TextView, a comment EditText and a send ImageView,
 * all passed to the superclass. No variables are declared, so invalidateAll in the constructor
 * only sets a pending flag, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class ReviewDetailBinding2 extends SearchListBinding {

    //region Class Variables
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;
    //endregion

    //region Instance Variables
    public final ConstraintLayout mRootLayout;
    //endregion

    //region Lifecycle
    static {
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        // Slots 1 to 6 are looked up by id; slot 0 is the root, cast directly in the constructor.
        sViewsWithIds.put(ViewIds.compose_toolbar, 1);
        sViewsWithIds.put(ViewIds.list_review_detail, 2);
        sViewsWithIds.put(ViewIds.ll_reply, 3);
        sViewsWithIds.put(ViewIds.text_nickname_reply_review_detail, 4);
        sViewsWithIds.put(ViewIds.edit_comment_review_detail, 5);
        sViewsWithIds.put(ViewIds.btn_comment_review_detail, 6);
    }

    public ReviewDetailBinding2(DataBindingComponent bindingComponent, View view) {
        // Seven slots cover the root plus the six id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public ReviewDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass order differs from slot order: ImageView from 6, ComposeView from 1,
        // EditText from 5, ListView from 2, LinearLayout from 3, TextView from 4.
        super(bindingComponent, view, 0, (ImageView) bindings[6], (ComposeView) bindings[1],
                (EditText) bindings[5], (ListView) bindings[2], (LinearLayout) bindings[3],
                (TextView) bindings[4]);
        mDirtyFlags = -1;
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(view);
        // Replaces the -1 with 1, so hasPendingBindings stays true until executeBindings sets 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as accepted although nothing is stored.
        return true;
    }
    //endregion

    //region Bindings
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    //endregion
}
