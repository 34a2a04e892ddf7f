/*
 * Binds a Material TextInputLayout and its TextInputEditText to eight variables keyed by
 * IndexConstants ids. setVariable routes each id to a setter that stores a field, sets one dirty
 * bit and requests a rebind, while invalidateAll() sets 0x100, which every mask in
 * executeBindings() includes. executeBindings() snapshots and clears the flags, reads all the
 * fields, then pushes each value to the edit text or the layout only when its own bit or 0x100 is
 * set. Text the user types comes back through textWatcher, which is installed on the edit text
 * together with the text-style callback.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IndexConstants;
import kr.co.dralero.valrazo.presentation.util.TextViewUtils;

public class TextInputBinding2 extends TextInputBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // Writes the edited text back into the bound variable
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(editText);
            CharSequence helper = mHint;
            if (TextInputBinding2.this != null) {
                setHelper(textValue);
            }
        }
    };

    public long mDirtyFlags = -1L;

    public TextInputBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the input layout, 1 the edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TextInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (TextInputEditText) bindings[1]
        , (TextInputLayout) bindings[0]
        );

        this.editText.setTag(null);
        this.inputLayout.setTag(null);

        setRootTag(root);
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
            // 0x100 lies above the variable bits 0x1 to 0x80, so a full rebind never collides with
            // a single variable's bit.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexConstants.text == variableId) {
            
            setText((String) variable);
        }
        else if (IndexConstants.hint == variableId) {
            
            setHint((CharSequence) variable);
        }
        else if (IndexConstants.textStyle == variableId) {
            
            setTextStyle((TextViewBindingAdapter.AfterTextChanged) variable);
        }
        else if (IndexConstants.icon == variableId) {
            
            setIcon((Drawable) variable);
        }
        else if (IndexConstants.maxLength == variableId) {
            
            // Casting the Object to int unboxes an Integer; a null value throws
            // NullPointerException and any other type throws ClassCastException, and the same
            // holds for the boolean cast below.
            setMaxLength((int) variable);
        }
        else if (IndexConstants.error == variableId) {
            
            setError((CharSequence) variable);
        }
        else if (IndexConstants.editable == variableId) {
            
            setEditable((boolean) variable);
        }
        else if (IndexConstants.helper == variableId) {
            
            setHelper((CharSequence) variable);
        }
        else {
            // Any other id stores nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(String Text) {
        // The field's text is the two-way value executeBindings shows from mHint (bit 0x80).
        this.mHint = Text;
        synchronized(this) {
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(IndexConstants.text);
        super.requestRebind();
    }
    @Override
    public void setHint(CharSequence Hint) {
        // The value lands in mHelper, which executeBindings() applies as the edit text's hint
        // under mask 0x102.
        this.mHelper = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(IndexConstants.hint);
        super.requestRebind();
    }
    @Override
    public void setTextStyle(TextViewBindingAdapter.AfterTextChanged TextStyle) {
        this.mTextStyle = TextStyle;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(IndexConstants.textStyle);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(IndexConstants.icon);
        super.requestRebind();
    }
    @Override
    public void setMaxLength(int MaxLength) {
        this.mMaxLength = MaxLength;
        synchronized(this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(IndexConstants.maxLength);
        super.requestRebind();
    }
    @Override
    public void setError(CharSequence Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(IndexConstants.error);
        super.requestRebind();
    }
    @Override
    public void setEditable(boolean Editable) {
        this.mEnabled = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(IndexConstants.editable);
        super.requestRebind();
    }
    @Override
    public void setHelper(CharSequence Helper) {
        // setText also writes mHint and bit 0x80, so whichever of these two setters runs last
        // decides the text shown.
        this.mHint = Helper;
        synchronized(this) {
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(IndexConstants.helper);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock so bits set by a setter during this
        // pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Text = this.mText;
        CharSequence Hint = this.mHelper;
        TextViewBindingAdapter.AfterTextChanged TextStyle = this.mTextStyle;
        Drawable Icon = this.mIcon;
        int MaxLength = this.mMaxLength;
        CharSequence Error = this.mError;
        boolean Editable = this.mEnabled;
        CharSequence Helper = this.mHint;

        // Each mask is one variable bit or 0x100; for example 0x108 means the icon bit 0x8 or a
        // full rebind.
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.editText, Icon);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.editText.setHint(Hint);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.editText, Helper);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewUtils.setInputTypeFromName(this.editText, Text);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // Installs TextStyle as the after-change callback and textWatcher as the inverse
            // listener; the before-change and on-change callbacks are left null.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, TextStyle, textWatcher);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.inputLayout.setHint(Error);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.inputLayout.setCounterEnabled(Editable);
        }
        // 0x110 is the bit set by setMaxLength, or a full rebind.
        if ((dirtyFlags & 0x110L) != 0) {
            this.inputLayout.setCounterMaxLength(MaxLength);
        }
    }

}
