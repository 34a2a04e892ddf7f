/*
 * Abstract binding for popup_image, which exposes a single image view that shows the popup's
 * bitmap. Four inflate overloads cover inflating with or without a parent and with or without an
 * explicit binding component. The shorter overloads fill in DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of popup_image: the full-screen popup showing one bitmap (BitmapPopupWindow).
 */
public abstract class BitmapPopupBinding
        extends ViewDataBinding {
    public final ImageView bitmapImage;

    public BitmapPopupBinding(Object paramObject, View paramView, int paramInt, ImageView paramBitmapImage) {
        super(paramObject, paramView, paramInt);
        this.bitmapImage = paramBitmapImage;
    }

    /**
     * With no parent, the root element's layout params are not resolved against any container. The
     * caller must size and attach the view.
     */
    public static BitmapPopupBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static BitmapPopupBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (BitmapPopupBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.popup_image, null, false, paramObject);
    }

    /**
     * With paramBoolean true, the image view's root is added to paramViewGroup straight away. The
     * binding is returned either way.
     */
    public static BitmapPopupBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static BitmapPopupBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast relies on the binding registered for popup_image being a subclass of this type.
        return (BitmapPopupBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.popup_image, paramViewGroup, paramBoolean, paramObject);
    }
}
