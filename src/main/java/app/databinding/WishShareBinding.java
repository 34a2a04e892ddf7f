package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import app.res.LayoutIds;

/**
 * Binding of layout_event_content_wish_share: the wish and share row of an event (wish icon and count, share).
 */
public abstract class WishShareBinding
        extends ViewDataBinding {
    public final LinearLayout wishShareLayoutShare;
    public final ImageView wishShareLayoutWishIcon;
    protected java.lang.Boolean mIsWished;
    protected java.lang.Integer mWishCount;

    public WishShareBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramWishShareLayoutShare, ImageView paramWishShareLayoutWishIcon) {
        super(paramObject, paramView, paramInt);
        this.wishShareLayoutShare = paramWishShareLayoutShare;
        this.wishShareLayoutWishIcon = paramWishShareLayoutWishIcon;
    }

    public static WishShareBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static WishShareBinding bind(View paramView, Object paramObject) {
        return (WishShareBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_event_content_wish_share);
    }

    public java.lang.Boolean getIsWished() {
        return mIsWished;
    }

    public java.lang.Integer getWishCount() {
        return mWishCount;
    }

    public abstract void setIsWished(java.lang.Boolean paramIsWished);

    public abstract void setWishCount(java.lang.Integer paramWishCount);
}
