/*
 * Abstract binding for activity_coupon, which pairs the custom toolbar with a web view that shows
 * the coupon page. It is only ever inflated without a parent, using either the default binding
 * component or one the caller supplies.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

/**
 * The coupon screen (activity_coupon): a toolbar above the coupon web page.
 */
public abstract class Brand extends ViewDataBinding {
    public final CustomToolbarWrapper customToolbar;
    public final ValraZoWebView webView;

    public Brand(Object obj, View view, int i, CustomToolbarWrapper customToolbarWrapper, ValraZoWebView valraZoWebView) {
        super(obj, view, i);
        this.customToolbar = customToolbarWrapper;
        this.webView = valraZoWebView;
    }

    /**
     * No parent is passed, so the caller must attach the returned root, for example by setting it
     * as the activity content.
     */
    public static Brand inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Brand inflate(LayoutInflater inflater, Object component) {
        return (Brand) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_coupon, null, false, component);
    }
}
