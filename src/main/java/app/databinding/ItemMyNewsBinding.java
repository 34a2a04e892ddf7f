/*
 * Fills one row of the user's news list with an icon, a title, a content line and a time. The four
 * views are registered by id at indices 1 to 4, and the superclass holds them as imageIcon,
 * textTitle, textContent and textTime. Each of the five setters stores its value and sets the same
 * dirty bit, then asks for a rebind. As a result, changing any one value makes executeBindings
 * rewrite all four views on the next pass. isRead is stored like the others but is not read by
 * executeBindings.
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
 * Binds layout/item_my_news (res/layout/item_my_news.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemMyNewsBinding extends app.databinding.MyNewsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 match the order of the casts passed to the superclass constructor, so the
        // ids and that order must change together.
        sViewsWithIds.put(ViewIds.image_icon, 1);
        sViewsWithIds.put(ViewIds.text_title, 2);
        sViewsWithIds.put(ViewIds.text_content, 3);
        sViewsWithIds.put(ViewIds.text_time, 4);
    }

    private long mDirtyFlags = -1;

    public ItemMyNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length, 5, covers the root slot plus the four registered views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMyNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        setRootTag(root);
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
        // Each cast must match the setter's parameter type; for example, a title must be a
        // CharSequence, so styled text with spans can pass through unchanged.
        if (BR.icon == variableId) {
            setIcon((java.lang.Integer) variable);
        } else if (BR.title == variableId) {
            setTitle((java.lang.CharSequence) variable);
        } else if (BR.content == variableId) {
            setContent((java.lang.CharSequence) variable);
        } else if (BR.time == variableId) {
            setTime((java.lang.String) variable);
        } else if (BR.isRead == variableId) {
            setIsRead((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIcon(@Nullable java.lang.Integer icon) {
        this.mIcon = icon;
        synchronized (this) {
            // Every setter uses the same bit 1, so the binding cannot tell which value changed and
            // always refreshes every view.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.CharSequence title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setContent(@Nullable java.lang.CharSequence content) {
        this.mContent = content;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    public void setTime(@Nullable java.lang.String time) {
        this.mTime = time;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    @Override
    public void setIsRead(@Nullable java.lang.Boolean isRead) {
        this.mIsRead = isRead;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isRead);
        super.requestRebind();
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
        // After the snapshot in the lock, the views are updated outside it, so setters from other
        // threads are not blocked while the views are written.
        if (dirtyFlags != 0) {
            // The news row shows its type's icon, the title, the content and the time.
            if (mIcon != null) {
                // mIcon is unboxed to an int resource id here; when it is null, the image view
                // keeps whatever image it already shows.
                imageIcon.setImageResource(mIcon);
            }
            // Title and content are CharSequence, so spans survive; time is a plain String.
            textTitle.setText(mTitle);
            textContent.setText(mContent);
            textTime.setText(mTime);
        }
    }
}
