package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import a9.c_2;
import a9.d_2;
import a9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import y8.g_2;

/**
 * Base for RequestPigmentDialogFragment, built on l_2 rather than LoggingFragment. It wraps the
 * context and injects once on attach.
 */
public abstract class HiltPigmentHostFragment extends l_2 implements c_2 {
    public ContextWrapper contextWrapper;

    public boolean disableGetContext;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    /**
     * Runs only while contextWrapper is null, so the first attach decides the wrapper and
     * disableGetContext.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(
                    super.getContext(), this);
            disableGetContext = u8.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field and the second check inside the lock give one
     * shared instance across threads.
     */
    public final g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    public void injectFragment() {
        if (!injected) {
            // The flag is set before inject, so a second onAttach or a failed inject does not
            // inject again.
            injected = true;
            HostFragmentInjector injector =
                    ((HostFragmentInjector) v());
            // Only a RequestPigmentDialogFragment passes this cast; anything else throws
            // ClassCastException.
            RequestPigmentDialogFragment fragment =
                    (RequestPigmentDialogFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Null while unattached. When disableGetContext is true, the wrapper already exists and is
        // still returned after detach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Holds on first attach with no wrapper; afterwards g_2.d of the wrapper must match this
        // activity.
        d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
