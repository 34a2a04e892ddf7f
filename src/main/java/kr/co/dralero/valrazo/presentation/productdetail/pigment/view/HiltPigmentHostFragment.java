/*
 * Hilt base for a DialogFragment whose injection target is RequestPigmentDialogFragment. Attaching
 * builds a ContextWrapper around the host context once and injects once through the generated
 * component cast to HostFragmentInjector. The FragmentComponentManager behind that component is
 * created lazily under componentLock. getContext and onGetLayoutInflater expose Hilt-wrapped
 * contexts, and view models come from Hilt's fragment factory.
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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPigmentHostFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built by the first initializeContext and reused; getContext returns it rather than the raw
     * host context.
     */
    public ContextWrapper contextWrapper;

    public boolean disableGetContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    /**
     * A no-op after the first call, so both the wrapper and disableGetContext reflect the first
     * host context.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: once the volatile field is set, callers skip componentLock entirely.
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
            // Marked before inject runs; a failure inside inject is not retried.
            injected = true;
            HostFragmentInjector injector =
                    ((HostFragmentInjector) generatedComponent());
            // Throws ClassCastException unless this instance is a RequestPigmentDialogFragment.
            RequestPigmentDialogFragment fragment =
                    (RequestPigmentDialogFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // No host with the flag false returns null; no host with the flag true returns the
        // retained wrapper.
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
        // Holds on first attach with no wrapper; afterwards FragmentComponentManager.d of the wrapper must match this
        // activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        // With an activity host, this super call already reaches the Activity overload, which
        // initializes and injects; the next two calls then change nothing.
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper bound to this fragment for the views it inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
