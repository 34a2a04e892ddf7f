/*
 * Exposes the image URL, event type and event status of the layout_event_cover binding. Subclasses
 * implement the setters, which store into the protected fields that the getters read back. Only
 * bind is offered, so the layout must already be inflated, and the one-argument overload uses the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_event_cover: the cover image of an event with its type and status badges.
 */
public abstract class CoverBinding
        extends ViewDataBinding {
    /**
     * Null until the matching setter is called; the getters return the stored value as it is.
     */
    protected java.lang.String mImageUrl;
    protected app.category.model.EventEntity.EventType mType;
    protected app.category.model.EventEntity.EventStatus mStatus;

    public CoverBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static CoverBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static CoverBinding bind(View paramView, Object paramObject) {
        return (CoverBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_event_cover);
    }

    public java.lang.String getImageUrl() {
        return mImageUrl;
    }

    public app.category.model.EventEntity.EventType getType() {
        return mType;
    }

    public app.category.model.EventEntity.EventStatus getStatus() {
        return mStatus;
    }

    public abstract void setImageUrl(java.lang.String paramImageUrl);

    public abstract void setType(app.category.model.EventEntity.EventType paramType);

    public abstract void setStatus(app.category.model.EventEntity.EventStatus paramStatus);
}
