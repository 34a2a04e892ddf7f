/*
 * Base class that connects the text search result fragment to its Hilt component. The first attach
 * builds a cached context wrapper, a later attach must come from the same activity, and injection
 * through TextSearchResultFragmentComponent happens once. Overridden getContext and
 * onGetLayoutInflater supply component-bound contexts, and view models come from a Hilt-aware
 * factory. The component manager is made lazily under a lock and serves both injection and
 * generatedComponent.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_TextSearchResultFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureContextWrapper() {
        if (this.componentContext != null) {
            return;
        }
        this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

    @Override
    public Context getContext() {
        // The flag is false until the first wrapper is built, so a detached fragment returns null.
        // When the flag is true, a detached fragment still gets the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Applies only once a wrapper exists: attaching to another activity fails here with this
        // message, before injection.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // Runs once the host is attached. The injected flag turns the second call into a no-op
        // when both attach overloads fire.
        this.injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The host inflater stays as it is, while the clone gives this fragment's views a context
        // bound to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                // Checked again inside the lock so that racing threads cannot each create a
                // manager. Later calls skip the lock through the volatile read.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set ahead of injection, so a nested call skips it and an injection that
            // throws is not repeated.
            this.injected = true;
            TextSearchResultFragmentComponent component = (TextSearchResultFragmentComponent) this.generatedComponent();
            ((TextSearchResultFragmentComponent) component).injectTextSearchResultFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
