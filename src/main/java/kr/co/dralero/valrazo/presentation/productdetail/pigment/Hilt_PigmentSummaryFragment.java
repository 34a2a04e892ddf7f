/*
 * Gives PigmentSummaryFragment its Hilt wiring. On attach, initializeContext builds a
 * ContextWrapper around the host context once. injectFragment then injects once through the
 * generated component cast to PigmentSummaryFragmentInjector, taken from a
 * FragmentComponentManager created lazily under componentLock. getContext returns that wrapper
 * instead of the raw host context, onGetLayoutInflater clones the inflater into a fresh wrapper,
 * and view models come from Hilt's fragment factory.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment;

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

public abstract class Hilt_PigmentSummaryFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    public boolean disableGetContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    /**
     * The null check means the wrapper and the flag come from the first host context only and are
     * kept across later attaches.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectFragment() {
        if (!injected) {
            // Set before inject, so a throwing inject isn't repeated on the next attach.
            injected = true;
            PigmentSummaryFragmentInjector injector =
                    ((PigmentSummaryFragmentInjector) generatedComponent());
            // UnsafeCasts.unsafeCast(this) must yield a PigmentSummaryFragment or the cast throws
            // ClassCastException.
            PigmentSummaryFragment fragment =
                    (PigmentSummaryFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host context, a false flag returns null and a true flag falls through to the
        // existing wrapper. With a host context the wrapper is always returned.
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
        // The condition holds on the first attach, when no wrapper exists yet. After that, FragmentComponentManager.d
        // of the wrapper must be this activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        // For an activity host, super.onAttach(context) calls the Activity overload above, which
        // already initializes and injects; the calls that follow then do nothing.
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated through it see the
        // fragment's wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
