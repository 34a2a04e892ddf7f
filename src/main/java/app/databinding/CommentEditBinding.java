/*
 * Binds an EditText inside a ConstraintLayout with two-way text and an editable switch. Each
 * setter sets its own dirty bit and requests a rebind; executeBindings takes and clears the bits
 * under the lock, then updates only the properties those bits cover. Text typed by the user comes
 * back through mCallback into setText, which closes the two-way loop.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.res.ColorRes;
import app.res.IndexConstants;
import app.res.ViewIds;

public class CommentEditBinding extends SnsInfoInputBinding {

    //region Class Variables
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Dirty bits: 1 is text, 2 is editable, and 4, set by invalidateAll, makes every block in
     * executeBindings run, including the one that attaches the text watcher.
     */
    public long mDirtyFlags;
    //endregion

    //region Instance Variables
    public InverseBindingListener mCallback;
    //endregion

    //region Lifecycle
    static {
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        // Only the title is id-mapped; the EditText (slot 1) and the container (slot 0) are found
        // without an id entry, and the constructor clears their tags.
        sViewsWithIds.put(ViewIds.tv_title, 2);
    }

    public CommentEditBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public CommentEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (EditText) bindings[1], (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);
        // Reads the EditText's current string and pushes it into setText; the listener is attached
        // in executeBindings only on a pass where bit 4 is set.
        mCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String dataBinding1EditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(editText);

                String mText = text;
                if (CommentEditBinding.this != null) {
                    setText(dataBinding1EditTextandroidTextAttrChanged);
                }
            }
        };
        this.mDirtyFlags = -1;
        this.editText.setTag((Object) null);
        this.container.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is included in the masks 6 and 5 and is the only bit that attaches mCallback,
            // so a full invalidation rebinds color, focus, text and the watcher together.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexConstants.text == variableId) {
            // The text value may be null, but an editable value must be a non-null Boolean because
            // it is unboxed for setEditable.
            this.setText((String) variable);
        } else if (IndexConstants.editable == variableId) {
            this.setEditable((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setText(String text) {
        // Two-way bound by the apply form (instagramId): its inverse listener writes the text back to the
        // view model's LiveData, which rebinds the form; an unchanged text must not notify again.
        if (java.util.Objects.equals(this.text, text)) return;
        this.text = text;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(IndexConstants.text);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean editable) {
        // Unlike setText, there is no equality check, so setting the same value again still marks
        // bit 2 and rebinds.
        this.editable = editable;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(IndexConstants.editable);
        super.requestRebind();
    }
    //endregion

    @Override
    public void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String mText = text;
        boolean mEditable = editable;

        int colorFromResource = 0;
        boolean enabled = false;

        // Nonzero when editable changed or after invalidateAll; for example, setEditable(false)
        // leaves flags at 2, so this block picks warm_gray_5 and enabled false, the next block
        // makes the field unclickable and unfocusable, and the text block is skipped.
        long enabledFlag = flags & 6L;
        if (0L != enabledFlag) {
            if (0L != enabledFlag) {
                if (!mEditable) {
                    flags = flags | 40L;
                } else {
                    flags = flags | 80L;
                }
            }

            // 수정 가능 유무에 따라 색상, 클릭 유무 설정
            colorFromResource = ViewDataBinding.getColorFromResource(editText, mEditable ? ColorRes.warm_gray_3 : ColorRes.warm_gray_5);
            enabled = mEditable;
        }

        if ((6L & flags) != 0L) {
            editText.setClickable(enabled);
            editText.setCursorVisible(enabled);
            editText.setFocusable(enabled);
            editText.setFocusableInTouchMode(enabled);
            editText.setTextColor(colorFromResource);
        }

        // Runs for a text change (bit 1) or after invalidateAll, so setText alone leaves color and
        // focus untouched.
        if ((5L & flags) != 0L) {
            TextViewBindingAdapter.setText(editText, mText);
        }

        if ((flags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, this.mCallback);
        }

    }
}
