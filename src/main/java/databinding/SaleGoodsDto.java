/*
 * Holds the toolbar wrapper and web view of activity_concept_planning_web and inflates that
 * layout. Both overloads inflate without a parent and without attaching, so the caller sets the
 * returned root as content itself.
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
 * Abstract binding for activity_concept_planning_web: the toolbar above the web view.
 */
public abstract class SaleGoodsDto
        extends ViewDataBinding {
    public final CustomToolbarWrapper customToolbar;
    public final ValraZoWebView webView;

    public SaleGoodsDto(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramCustomToolbarWrapper, ValraZoWebView paramValraZoWebView) {
        super(paramObject, paramView, paramInt);
        this.customToolbar = paramCustomToolbarWrapper;
        this.webView = paramValraZoWebView;
    }

    public static SaleGoodsDto inflate(LayoutInflater paramLayoutInflater) {
        // Uses the default binding component when the caller supplies none.
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static SaleGoodsDto inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // With a null parent, the XML root's layout params are not resolved against any container.
        return (SaleGoodsDto) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_concept_planning_web, null, false, paramObject);
    }
}
