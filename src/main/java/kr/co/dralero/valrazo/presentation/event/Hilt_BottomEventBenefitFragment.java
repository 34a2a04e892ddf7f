/*
 * Base for BottomEventBenefitFragment that has Hilt fill its fields when it attaches and hands out
 * a context tied to the fragment. onAttach sets the base context and builds a ContextWrapper once.
 * Then inject() casts the lazily made component to BottomEventBenefitFragmentInjector and passes
 * this fragment in, doing so only on its first call. getContext and onGetLayoutInflater return
 * wrapped contexts, and ViewModels are made through Hilt's default factory.
 */
package kr.co.dralero.valrazo.presentation.event;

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

import base.LoggingFragment;


public abstract class Hilt_BottomEventBenefitFragment
        extends LoggingFragment
        implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;

    /**
     * Read once from FragmentGetContextFix together with componentContext; when true, getContext
     * keeps returning the wrapper after the fragment loses its base context.
     */
    public boolean hasHiltContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the injector runs, so later onAttach calls skip injection; if injection throws,
     * it stays true and is not retried.
     */
    public boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The unlocked check skips locking once the manager exists; the locked check stops two racing
     * threads from each making one.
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

    public void inject() {
        if (!injected) {
            injected = true;
            // A ClassCastException is thrown here if the object generatedComponent() returns does not implement
            // this interface.
            BottomEventBenefitFragmentInjector fragmentInjector =
                    (BottomEventBenefitFragmentInjector) generatedComponent();
            fragmentInjector.injectBottomEventBenefitFragment(
                    (BottomEventBenefitFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment with the flag false gets null, as a plain fragment would; any other
        // case builds the wrapper if needed and returns it.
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
        // super.onAttach comes first because ensureComponentContext reads super.getContext(),
        // which must already be set.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A first attach, with no wrapper yet, passes; a later one passes only if the wrapper's
        // activity is the one now given.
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
