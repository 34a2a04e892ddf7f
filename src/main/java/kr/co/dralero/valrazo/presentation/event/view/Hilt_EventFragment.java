/*
 * Base for EventFragment, a TaskManageFragment, that has Hilt inject it on attach and routes its
 * context through a fragment-bound wrapper. Both onAttach overloads set up componentContext once
 * and call inject(). That method casts the lazily made component to EventFragmentInjector and
 * passes this fragment, only the first time. getContext returns that wrapper, onGetLayoutInflater
 * clones the inflater around a wrapper, and ViewModels come from Hilt's default factory.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.fragment.TaskManageFragment;


public abstract class Hilt_EventFragment
        extends TaskManageFragment implements GeneratedComponentManagerHolder {
    /**
     * Made once, from the first base context seen, and kept for the fragment's lifetime, even
     * across detach.
     */
    public ContextWrapper componentContext;

    public boolean hasHiltContext;

    /**
     * volatile so the lock-free check in componentManager() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Creates the wrapper and reads the fix flag only while componentContext is null, so both
     * reflect the first attach.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // ClassCastException if the component from generatedComponent() does not implement
            // EventFragmentInjector.
            EventFragmentInjector fragmentInjector =
                    (EventFragmentInjector) generatedComponent();
            fragmentInjector.injectEventFragment((EventFragment) UnsafeCasts
                    .unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any wrapper exists hasHiltContext is false, so a fragment not yet attached gets
        // null here.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentContext();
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
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The overload taking an Activity also checks that a reused instance is attached to the
        // same activity as its existing wrapper.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context wrapped around the inflater and tied to
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
