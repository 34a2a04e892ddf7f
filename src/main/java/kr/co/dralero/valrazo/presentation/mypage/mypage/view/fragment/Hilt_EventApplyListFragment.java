/*
 * Hilt base for EventApplyListFragment. Attaching the fragment builds a context wrapper tied to
 * it, creates the FragmentComponentManager on first demand, and passes the subclass to the
 * generated component through EventApplyListFragmentInjector. getContext and layout inflation both
 * hand out that wrapper, and default view models come from Hilt's fragment factory wrapped around
 * the superclass factory. Repeat calls to either onAttach overload find the wrapper already built
 * and the injected flag already set, so they do no further work.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EventApplyListFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first attach or the first getContext call with a live host context,
     * then is reused.
     */
    public ContextWrapper componentContext;
    /**
     * volatile plus the synchronized recheck in componentManager() ensure that one manager is
     * built and that other threads see it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInitialized;
    public boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // A true value lets getContext return the wrapper even after the host context is gone;
            // a false value makes it return null in that case.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The non-final hook that componentManager() calls exactly once.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Flipped before injecting, so a failure inside the injector leaves the fields unset
            // and is not retried on the next attach.
            injected = true;
            ((EventApplyListFragmentInjector) generatedComponent()).injectEventApplyListFragment(
                    (EventApplyListFragment) UnsafeCasts.<EventApplyListFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null, as the superclass would, if the fragment is not attached and the wrapper
        // was never kept.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The superclass attach comes first so the host context exists for the wrapper; injection
        // follows so the fields are set once onAttach returns.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views the fragment-bound wrapper instead of the host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
                this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to another activity; the first attach always passes because
        // componentContext is null at that point.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
