/*
 * Supplies Hilt wiring for SelectedReviewProductFragment. The attach callbacks build the context
 * wrapper and then call inject, which asks the lazily made FragmentComponentManager for the
 * component and casts it to SelectedReviewProductFragmentComponent to fill the fragment's members.
 * Context lookups, layout inflation and default ViewModel creation all pass through Hilt helpers
 * that take this fragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.selectedReviewProduct;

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

public abstract class Hilt_SelectedReviewProductFragment extends LoggingFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;
    /**
     * Stays false until initializeContext reads the Hilt flag, so early getContext calls with no
     * host return null.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object for creating componentManager only; final so every thread synchronizes on the
     * same instance.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SelectedReviewProductFragment() {
    }
    
    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the first call here also creates the manager.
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
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read right after the wrapper is built and only in this branch, so the flag is fixed
            // at first attach like componentContext.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Members are injected here, right after the wrapper exists, so they are ready by
        // onCreate.
        inject();
    }
    
    @Override
    public void onAttach(Activity activity) {
        // This deprecated overload may run as well on activity hosts; the shared null check and
        // injected flag make its setup steps no-ops when the other one already ran.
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
        if (!injected) {
            injected = true;
            ((SelectedReviewProductFragmentComponent) generatedComponent()).injectFragment(
                (SelectedReviewProductFragment) UnsafeCasts.unsafeCast(this));
        }
    }


}
