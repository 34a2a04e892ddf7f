package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import a9.c_2;
import a9.d_2;
import a9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

import y8.g_2;

/**
 * Base for PigmentImageFragment. The wrapped context is created on attach, and fields are injected
 * once.
 */
public abstract class Hilt_PigmentImageFragment extends LoggingFragment implements c_2 {
    public ContextWrapper contextWrapper;

    public boolean disableGetContext;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    /**
     * It only acts while contextWrapper is null, so the wrapper and disableGetContext are fixed by
     * the first call.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(
                    super.getContext(), this);
            disableGetContext = u8.a_2.a(super.getContext());
        }
    }

    /**
     * The unlocked check is the fast path. The locked recheck and volatile field ensure a single
     * component manager is created and published.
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
            // The flag is set first, so injection happens at most once, even if inject throws.
            injected = true;
            PigmentImageFragmentInjector injector =
                    ((PigmentImageFragmentInjector) v());
            // e_2.a(this) must yield a PigmentImageFragment, or the cast throws
            // ClassCastException.
            PigmentImageFragment fragment =
                    (PigmentImageFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when super has no context and disableGetContext is false. Once
        // disableGetContext is true, the wrapper outlives detachment.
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
        // True on first attach with no wrapper; later it requires g_2.d of the wrapper to equal
        // this activity.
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
        // Clones rather than mutates, so super's inflater still uses its original context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
