/*
 * Gives PigmentImageFragment its Hilt wiring. The first attach wraps the host context in a
 * ContextWrapper and injects members once through the generated component cast to
 * PigmentImageFragmentInjector. That component is taken from a FragmentComponentManager created
 * lazily under componentLock. getContext then serves the wrapper, onGetLayoutInflater clones the
 * inflater into a fresh fragment-bound wrapper, and Hilt's fragment factory, with the superclass
 * default as fallback, supplies view models.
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

public abstract class Hilt_PigmentImageFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once and kept; getContext hands it out in place of the raw host context.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read from Hilt's flag alongside the wrapper; when true, getContext returns the wrapper even
     * without a host context.
     */
    public boolean disableGetContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    /**
     * Runs its body only once, so the flag and the wrapper reflect the first host context.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The lock is taken only while the volatile field is null; the recheck inside allows just one
     * manager.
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
            // Setting the flag first means a failing inject is not retried.
            injected = true;
            PigmentImageFragmentInjector injector =
                    ((PigmentImageFragmentInjector) generatedComponent());
            // UnsafeCasts.unsafeCast(this) must yield a PigmentImageFragment, or the cast throws
            // ClassCastException.
            PigmentImageFragment fragment =
                    (PigmentImageFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Detached with the flag false gives null; detached with the flag true gives the old
        // wrapper.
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
        // Read before initializeContext, so the check sees the wrapper from any earlier attach
        // rather than one just made.
        ContextWrapper wrappedContext = contextWrapper;
        // True on first attach with no wrapper; later it requires FragmentComponentManager.d of the wrapper to equal
        // this activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        // With an activity host, this call already ran the Activity overload, so the init and
        // inject below do nothing.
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
