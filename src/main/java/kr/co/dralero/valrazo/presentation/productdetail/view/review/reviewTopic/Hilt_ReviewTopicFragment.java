/*
 * Gives ReviewTopicFragment Hilt injection: on attach it wraps the host context, then injects
 * members through the component of the lazily created FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out context wrappers tied to this fragment, and the ViewModel factory
 * is Hilt's. Repeated attaches reuse the first wrapper and never inject twice.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ReviewTopicFragment extends LoggingFragment implements GeneratedComponentManagerHolder {

    /**
     * Returned by getContext in place of the raw host context; reused on re-attach, which the
     * activity check in onAttach(Activity) relies on.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ReviewTopicFragment() {
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Public and not final, so a subclass can supply a different manager; componentManager()
     * caches whatever this returns on its first call.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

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
        // Example: after detach super.getContext() is null; with the flag false this returns null,
        // with it true it falls through and returns the kept wrapper.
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
        // Only checked when a wrapper already exists: a first attach passes, and a re-attach must
        // find the same activity inside the wrapper.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater, so inflated views get a context
        // linked to this fragment instead of the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        // Setting the flag first means any second entry, even one made during injection, is
        // ignored.
        if (!injected) {
            injected = true;
            ((ReviewTopicFragmentComponent) generatedComponent()).injectFragment(
                (ReviewTopicFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }


}
