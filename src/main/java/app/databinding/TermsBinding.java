/*
 * Base binding for the activity_terms layout: an app bar, a sub-tab strip, a toolbar and a
 * NonSwipeViewPager, with no variables. inflate builds it with no parent, using the default or a
 * given binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.common.custom.NonSwipeViewPager;
import kr.co.dralero.valrazo.presentation.sign.signin.view.component.SubTab;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class TermsBinding
        extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final SubTab subTab;
    public final CustomToolbarWrapper toolbar;
    public final NonSwipeViewPager viewPager;

    /**
     * Views are assigned in argument order: appBar, subTab, toolbar, then viewPager.
     */
    public TermsBinding(Object paramObject, View paramView, int paramInt, AppBarLayout paramAppBarLayout, SubTab paramSubTab, CustomToolbarWrapper paramCustomToolbarWrapper, NonSwipeViewPager paramNonSwipeViewPager) {
        super(paramObject, paramView, paramInt);
        this.appBar = paramAppBarLayout;
        this.subTab = paramSubTab;
        this.toolbar = paramCustomToolbarWrapper;
        this.viewPager = paramNonSwipeViewPager;
    }

    public static TermsBinding inflate(LayoutInflater paramLayoutInflater) {
        // Uses DataBindingUtil's default component.
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static TermsBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // The root is returned detached because the parent is null and attach is false.
        return (TermsBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_terms, null, false, paramObject);
    }
}
