/*
 * Declares the abstract binding type for layout_content_reactions. It stores the included
 * wish/share binding and the brand button view. The bind helpers wrap a view that is already
 * inflated rather than inflating a new one. The getters return whatever the subclass setters last
 * stored, or null before any set.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.WishShareBinding;
import app.res.LayoutIds;

/**
 * Binding of layout_content_reactions: an event's brand button and its wish/share row, with the
 * wished flag and wish count (variables wished, wishCount).
 */
public abstract class ContentReactionsBinding
        extends ViewDataBinding {
    public final WishShareBinding actionButtons;
    public final View brandButton;
    protected java.lang.Boolean mWished;
    protected java.lang.Integer mWishCount;

    public ContentReactionsBinding(Object paramObject, View paramView, int paramInt, WishShareBinding paramWishShareBinding, View paramView2) {
        super(paramObject, paramView, paramInt);
        this.actionButtons = paramWishShareBinding;
        this.brandButton = paramView2;
    }

    /**
     * Uses the default binding component. The view must come from layout_content_reactions, or the
     * cast in the other overload cannot succeed.
     */
    public static ContentReactionsBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static ContentReactionsBinding bind(View paramView, Object paramObject) {
        return (ContentReactionsBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_content_reactions);
    }

    public java.lang.Boolean getWished() {
        return mWished;
    }

    public java.lang.Integer getWishCount() {
        // A boxed Integer, so callers must allow for null before the first setWishCount.
        return mWishCount;
    }

    public abstract void setWished(java.lang.Boolean paramWished);

    public abstract void setWishCount(java.lang.Integer paramWishCount);
}
