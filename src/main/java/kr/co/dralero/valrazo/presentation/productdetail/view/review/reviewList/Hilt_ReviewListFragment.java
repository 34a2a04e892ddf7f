/*
 * Prepares ReviewListFragment for Hilt: its context and inflater are wrapped with this fragment,
 * its ViewModel factory is Hilt's, and its members are injected once during attach. The methods
 * share four fields: the cached context wrapper, the context-fix flag, the lazily built component
 * manager and the injected flag. onAttach must run before members or componentContext can be
 * relied on.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList;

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

public abstract class Hilt_ReviewListFragment extends LoggingFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;
    /**
     * Copied from FragmentGetContextFix when the wrapper is first built; when true, getContext
     * keeps handing out the old wrapper even after the host context is gone.
     */
    public boolean disableGetContextFix;

    /**
     * Built at most once, by componentManager(), and read without the lock, which is why it is
     * volatile.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ReviewListFragment() {
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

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
            // When called from onAttach, super.onAttach has already run, so super.getContext()
            // here is the host just attached.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the fragment and the superclass's default factory to DefaultViewModelFactories;
        // ViewModelProvider requests made without an explicit factory use what this returns.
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
        // Guarded by the flag because both onAttach overloads can run for one attach; the cast
        // expects the component object to implement ReviewListFragmentComponent.
        if (!injected) {
            injected = true;
            ((ReviewListFragmentComponent) generatedComponent()).injectFragment(
                (ReviewListFragment) UnsafeCasts.unsafeCast(this));
        }
    }


}
