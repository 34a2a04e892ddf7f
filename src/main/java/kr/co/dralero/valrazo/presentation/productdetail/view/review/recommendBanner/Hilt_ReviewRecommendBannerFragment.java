/*
 * Sets up Hilt injection for ReviewRecommendBannerFragment. A FragmentComponentManager is made on
 * first request, the host context and layout inflater are wrapped so they carry this fragment, and
 * ViewModels get Hilt's factory. Each onAttach calls super, then initializeContext, then inject,
 * so the wrapper exists before the component is used and members are filled before onCreate.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.recommendBanner;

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

public abstract class Hilt_ReviewRecommendBannerFragment extends LoggingFragment implements GeneratedComponentManagerHolder {

    /**
     * Wrapped once from super.getContext() on first attach and never reset here, so getContext
     * keeps returning the same wrapper.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ReviewRecommendBannerFragment() {
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking on the volatile field: the outer null test skips the lock once a
     * manager exists, and the inner one stops two racing threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before any attach the flag is still false, so a fragment without a host context returns
        // null rather than building a wrapper from a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = componentContext;
        // A cached wrapper whose activity differs from the one now attaching means this instance
        // outlived its first host, and the check fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        // The flag is set before injectFragment runs, so the second onAttach overload, or any
        // later call, does not inject again.
        if (!injected) {
            injected = true;
            ((ReviewRecommendBannerFragmentComponent) generatedComponent()).injectFragment(
                (ReviewRecommendBannerFragment) UnsafeCasts.unsafeCast(this));
        }
    }


}
