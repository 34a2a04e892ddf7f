package kr.co.dralero.valrazo.presentation.productdetail.pigment;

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
 * Base for PigmentSummaryFragment. It hands out a wrapped context and injects fields on attach.
 */
public abstract class Hilt_PigmentSummaryFragment extends LoggingFragment implements c_2 {
    public ContextWrapper contextWrapper;

    public boolean disableGetContext;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    /**
     * The body runs only while contextWrapper is null. Later calls keep the first wrapper and the
     * first disableGetContext value, even after a new attach.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(
                    super.getContext(), this);
            disableGetContext = u8.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking on componentLock. The volatile field makes the built value visible
     * across threads, and the inner check prevents a second creation.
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
            // The flag is set before inject, so both onAttach overloads, or a throwing inject,
            // cannot cause a second injection.
            injected = true;
            PigmentSummaryFragmentInjector injector =
                    ((PigmentSummaryFragmentInjector) v());
            // e_2.a(this) must yield a PigmentSummaryFragment or the cast throws
            // ClassCastException.
            PigmentSummaryFragment fragment =
                    (PigmentSummaryFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // An unattached fragment reports null. disableGetContext is only set alongside the
        // wrapper, so when it is true the existing wrapper is returned after the fragment has
        // detached.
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
        // The condition holds on the first attach, when no wrapper exists yet. After that, g_2.d
        // of the wrapper must be this activity.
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
        // cloneInContext returns a new inflater, so the one from super keeps its own context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
