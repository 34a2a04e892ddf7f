/*
 * Binds the activity_valrazo_simple_web layout and creates it through
 * ViewDataBinding.inflateInternal with a null root and attachRoot false, so the inflated view
 * starts without a parent. The one-argument inflate fills in DataBindingUtil.getDefaultComponent()
 * and delegates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

/**
 * Pairs a ComposeView with a ValraZoWebView on one screen.
 */
public abstract class ValraZoSimpleWebBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final ValraZoWebView webView;

    public ValraZoSimpleWebBinding(Object obj, View view, int i, ComposeView composeView, ValraZoWebView valraZoWebView) {
        super(obj, view, i);
        this.composeView = composeView;
        this.webView = valraZoWebView;
    }

    public static ValraZoSimpleWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ValraZoSimpleWebBinding inflate(LayoutInflater inflater, Object component) {
        // The cast requires the layout's generated binding to extend this class.
        return (ValraZoSimpleWebBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_valrazo_simple_web, null, false, component);
    }
}
