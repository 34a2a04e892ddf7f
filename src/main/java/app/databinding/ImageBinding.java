/*
 * Base binding holding one URL string: the bind overloads attach it to an existing view of that
 * layout, using the default component when none is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_ad_event_detail_image: one detail image (url) of an ad event.
 */
public abstract class ImageBinding
        extends ViewDataBinding {
    protected java.lang.String mUrl;

    public ImageBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ImageBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static ImageBinding bind(View paramView, Object paramObject) {
        // Casts what ViewDataBinding.bind returns for this layout id.
        return (ImageBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_ad_event_detail_image);
    }

    public java.lang.String getUrl() {
        return mUrl;
    }

    /**
     * The subclass stores the value that getUrl returns.
     */
    public abstract void setUrl(java.lang.String paramString);
}
