/*
 * Binds the event detail header: a web view plus two included layouts, held as eventInfo (given
 * wish state and wish count) and commentCount (given the comment count). Setters store the event,
 * its id and a no-reply flag, mark the binding dirty and request a rebind. executeBindings then
 * pushes a newly arrived event's content URL, wish state and counts into the web view and the two
 * child bindings, toggles the comment title, and runs the children's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to both children so the
 * three stay in step.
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
 * Binds layout/layout_event_content_header (res/layout/layout_event_content_header.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutEventContentHeaderBinding extends databinding.HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 of the four-slot bindings array are the two include tags under the root
        // (slot 0); the layout ids tell mapBindings which child binding to create for each.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_content_reactions", "layout_comment_list_title"}, new int[] {2, 3}, new int[] {LayoutIds.layout_content_reactions, LayoutIds.layout_comment_list_title});
        sViewsWithIds = new SparseIntArray();
        // The web view carries no binding tag, so mapBindings finds it by id and puts it in slot
        // 1.
        sViewsWithIds.put(ViewIds.web_view, 1);
    }

    /**
     * -1 sets every bit, so the binding reads as pending from construction; invalidateAll and the
     * setters narrow it to bit 1, the only bit this class uses.
     */
    private long mDirtyFlags = -1;
    /**
     * Last event whose values were pushed to the views, compared by identity: passing the same
     * object again does not reload the page, while a new object with equal contents does.
     */
    private app.event.content.EventContent mAppliedEventContent;

    public LayoutEventContentHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns four elements (root, web view, and the two
        // included bindings), which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutEventContentHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.ValraZoWebView) bindings[1]
            , (databinding.ContentReactionsBinding) bindings[2]
            , (databinding.CommentListTitleBinding) bindings[3]);
        // Registering the included bindings as contained routes a rebind requested by either child
        // through this binding instead of scheduling it on its own.
        setContainedBinding(this.eventInfo);
        setContainedBinding(this.commentCount);
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, so the views are filled even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are invalidated as well, because this binding's pass only runs child work that
        // is already pending.
        eventInfo.invalidateAll();
        commentCount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header counts as pending while either child still has unapplied values, even when
        // its own flag is clear.
        if (eventInfo.hasPendingBindings()) {
            return true;
        }
        if (commentCount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown variable id returns false so the caller knows this layout does not declare
        // it; a value of the wrong type throws ClassCastException.
        if (BR.eventId == variableId) {
            setEventId((java.lang.Integer) variable);
        } else if (BR.noReply == variableId) {
            setNoReply((java.lang.Boolean) variable);
        } else if (BR.eventContent == variableId) {
            setEventContent((app.event.content.EventContent) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEventId(@Nullable java.lang.Integer eventId) {
        this.mEventId = eventId;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged informs observers of this binding; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.eventId);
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
    public void setEventContent(@Nullable app.event.content.EventContent eventContent) {
        this.mEventContent = eventContent;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.eventContent);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the included bindings observe against the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        eventInfo.setLifecycleOwner(lifecycleOwner);
        commentCount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared but not checked, so every pass re-runs the steps below; the
            // event block is kept cheap by the identity guard.
            mDirtyFlags = 0;
        }
        // The event's own values reach the views once per loaded event, so the screen's later
        // changes (wish toggles, comment count) are kept until the next event arrives.
        app.event.content.EventContent eventContent = mEventContent;
        // Example: setEventContent(a) pushes a's URL and counts; a later setNoReply(true) reruns
        // this with a unchanged, so only the title visibility changes; setEventContent(b) then
        // pushes b's values.
        if (eventContent != null && eventContent != mAppliedEventContent) {
            mAppliedEventContent = eventContent;
            if (eventContent.getContentUrl() != null) {
                // A null URL leaves whatever page is already loaded in place.
                webView.loadWebPage(eventContent.getContentUrl());
            }
            eventInfo.setWished(eventContent.isWished());
            eventInfo.setWishCount(eventContent.getWishCount());
            commentCount.setCount(eventContent.getCommentCount());
        }
        // The comment count titles the comments, which an event without replies has none of.
        commentCount.getRoot().setVisibility(Boolean.TRUE.equals(mNoReply) ? android.view.View.GONE : android.view.View.VISIBLE);
        // Children run after their values are set above, so they apply those values in this same
        // pass.
        executeBindingsOn(eventInfo);
        executeBindingsOn(commentCount);
    }
}
