/*
 * Supplies Hilt wiring for a bottom-sheet dialog fragment. The first attach wraps the host context
 * with FragmentComponentManager.createContextWrapper and injects members through
 * TextSearchResultInjector. getContext() returns that kept wrapper, and layout inflation goes
 * through a freshly wrapped clone of the superclass inflater. A lazily built
 * FragmentComponentManager, reached only through componentManager(), supplies the component.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class SearchBottomSheetFragmentHiltBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Null until the first initContextOnce call; after that, getContext() returns the same wrapper
     * and onAttach(Activity) checks it.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    private void initContextOnce() {
        // The null test makes this a one-time step: a second call, even with a different super
        // context, changes neither field.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking on componentManagerLock; the volatile field makes the unlocked read
     * see a complete manager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * injected is set before injectSearchResult runs, so a failure there is not retried; the casts
     * require a TextSearchResultInjector component and an AwardItemAdapter receiver.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TextSearchResultInjector) generatedComponent()).injectSearchResult((AwardItemAdapter) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any attach the flag is false, so a null super context yields null; once
        // initContextOnce has stored a true flag, the kept wrapper is returned even after the
        // super context is gone.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextOnce();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // This path and onAttach(Activity) share initContextOnce and inject, so running both for
        // one attach still creates one wrapper and injects once.
        super.onAttach(context);
        initContextOnce();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get the context from dagger.hilt.android.internal.managers.FragmentComponentManager.c rather than the plain inflater's.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes only when no wrapper exists yet, or when dagger.hilt.android.internal.managers.FragmentComponentManager.d on the existing wrapper gives
        // this same activity.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // After the check passes on a repeat attach, the existing wrapper is kept rather than
        // rebuilt.
        initContextOnce();
        inject();
    }
}
