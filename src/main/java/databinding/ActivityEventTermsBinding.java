/*
 * Holds the two views found in the inflated activity_event_terms layout and inflates that layout
 * without a parent, using either the default binding component or a given one.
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
 * Abstract binding for activity_event_terms: the toolbar above the web view that shows an event's
 * terms (EventTermsActivity).
 */
public abstract class ActivityEventTermsBinding
        extends ViewDataBinding {
    public final CustomToolbarWrapper toolbar;
    public final ValraZoWebView webviewTerms;

    /**
     * Stores the view references passed in; the superclass keeps the component, the root view and
     * the local-field count.
     */
    public ActivityEventTermsBinding(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramCustomToolbarWrapper, ValraZoWebView paramValraZoWebView) {
        super(paramObject, paramView, paramInt);
        this.toolbar = paramCustomToolbarWrapper;
        this.webviewTerms = paramValraZoWebView;
    }

    public static ActivityEventTermsBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEventTermsBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Root is null and attachToRoot false, so the caller attaches the returned root, e.g. as
        // an activity's content.
        return (ActivityEventTermsBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_event_terms, null, false, paramObject);
    }
}
