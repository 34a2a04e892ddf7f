/*
 * Adds Hilt injection to the goods tab fragment on top of LoggingFragment. Each onAttach overload
 * calls super first, wraps the host context once, then casts the lazily built component to
 * GoodsFragmentInjector, which fills the fragment's fields. getContext returns that wrapper,
 * inflaters are cloned around a fragment-bound wrapper, and the view-model factory goes through
 * Hilt's default factories. componentContext, componentManager and injected each go from unset to
 * set at most once per instance.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.goods;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ProductDetailTabGoodsFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean componentContextAllowed;
    /**
     * componentManager() reads this outside the lock, and volatile makes a non-null read also show
     * the fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built and the flag read only while componentContext is null, so the first
     * call fixes both; that call must come after super.onAttach, when super.getContext() is the
     * host.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextAllowed = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The common path skips the lock, and the second check under it stops two threads from
        // both building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The flag is set before injecting so a second attach never injects again; the cast throws
        // unless UnsafeCasts.unsafeCast(this) yields a ProductDetailTabGoodsFragment.
        if (!this.injected) {
            this.injected = true;
            ((GoodsFragmentInjector) generatedComponent()).injectFragment((ProductDetailTabGoodsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Until the first attach componentContextAllowed is false, so a null host gives null; once
        // the flag call has returned true, the stored wrapper is returned even after the host
        // context goes null.
        if (super.getContext() == null && !this.componentContextAllowed) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when an existing wrapper belongs to a different Activity, as when this instance is
        // attached to a second one; a first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
