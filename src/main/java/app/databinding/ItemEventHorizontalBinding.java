/*
 * Binds a horizontal event card with a single event variable to a tagged image view and a title
 * text. setEvent stores the event, raises the dirty bit, notifies observers and requests a rebind.
 * executeBindings later clears the flags under the lock and reads the cover image and title from
 * whichever event is current at that moment. This card takes an EventDto, while the vertical event
 * row takes an EventItem.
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
 * Binds layout/item_event_horizontal (res/layout/item_event_horizontal.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemEventHorizontalBinding extends databinding.ItemEventBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemEventHorizontalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, plus the image at index 1 and the title at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemEventHorizontalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Any other BR id returns false, and a value that is not an EventDto fails the cast.
        if (BR.event == variableId) {
            setEvent((app.event.content.EventDto) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEvent(@Nullable app.event.content.EventDto event) {
        this.mEvent = event;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.event);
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
            // Zeroing the flags inside the lock lets a setter that races the rebind schedule
            // another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The event card shows its cover image and title.
            app.image2.ImageLoadHelper.load(mboundView1, mEvent != null ? mEvent.getCoverImage() : null, image2.ImageSize.ORIGINAL);
            // With a null event, the title is cleared and the loader gets a null URL, so a
            // recycled card does not show the previous event's title.
            mboundView2.setText(mEvent != null ? mEvent.getTitle() : null);
        }
    }
}
