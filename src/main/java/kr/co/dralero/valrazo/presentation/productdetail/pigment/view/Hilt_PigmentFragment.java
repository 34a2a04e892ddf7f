/*
 * Gives PigmentFragment its Hilt wiring. On attach it wraps the host context once in a
 * ContextWrapper and injects once through the generated component cast to PigmentFragmentInjector.
 * That component comes from a FragmentComponentManager built lazily under componentLock.
 * Afterwards getContext returns the wrapper, onGetLayoutInflater clones the inflater into a new
 * wrapper bound to this fragment, and view models come from Hilt's fragment factory.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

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

public abstract class Hilt_PigmentFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
    /**
     * Set by the first initializeContext and never replaced; every getContext call that doesn't
     * return null returns this object.
     */
    public ContextWrapper contextWrapper;

    /**
     * Decides what getContext does once the host context is gone: true keeps returning the
     * wrapper.
     */
    public boolean disableGetContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    /**
     * Because of the null check, a later attach to another host reuses the first wrapper; the
     * Activity overload of onAttach rejects that case.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking over the volatile field.
     */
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectFragment() {
        if (!injected) {
            // Marked before inject, so a throwing inject is never repeated on re-attach.
            injected = true;
            PigmentFragmentInjector injector =
                    ((PigmentFragmentInjector) generatedComponent());
            // UnsafeCasts.unsafeCast(this) must give a PigmentFragment or the cast throws ClassCastException.
            PigmentFragment fragment =
                    (PigmentFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host context, this returns null if the flag is false and the existing wrapper
        // otherwise. With a host present it always returns the wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Passes on first attach, when contextWrapper is null. Otherwise FragmentComponentManager.d of the existing
        // wrapper must be the same activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        // If the host is an activity, this super call invokes the Activity overload, which checks,
        // initializes and injects first; the following calls are then no-ops.
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
