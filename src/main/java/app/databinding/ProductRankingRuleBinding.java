/*
 * Binds the product ranking rule screen, a toolbar and a ValraZoWebView, and inflates
 * activity_product_ranking_rule detached, with a null root and attachRoot false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

public abstract class ProductRankingRuleBinding extends ViewDataBinding {
    public final CustomToolbarWrapper toolbar;
    public final ValraZoWebView webView;

    public ProductRankingRuleBinding(Object obj, View view, int i, CustomToolbarWrapper customToolbarWrapper, ValraZoWebView valraZoWebView) {
        super(obj, view, i);
        this.toolbar = customToolbarWrapper;
        this.webView = valraZoWebView;
    }

    public static ProductRankingRuleBinding inflate(LayoutInflater inflater) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ProductRankingRuleBinding inflate(LayoutInflater inflater, Object component) {
        // Because root is null, the inflated root view gets no layout parameters from a parent,
        // and the false attach flag has no effect.
        return (ProductRankingRuleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_product_ranking_rule, null, false, component);
    }
}
