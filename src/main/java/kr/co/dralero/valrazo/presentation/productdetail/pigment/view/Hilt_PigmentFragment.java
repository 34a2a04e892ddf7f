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
 * Base for PigmentFragment. It provides a context wrapper, a lazily built component manager, and
 * one-time injection on attach.
 */
public abstract class Hilt_PigmentFragment extends LoggingFragment implements c_2 {
    public ContextWrapper contextWrapper;

    public boolean disableGetContext;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    /**
     * The wrapper is built once from the context present at first call. disableGetContext is read
     * from that same context.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(
                    super.getContext(), this);
            disableGetContext = u8.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. Without volatile, another thread could see a partly built value;
     * without the inner check, two could be built.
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
            // Marked before inject runs, so a repeated attach or an exception inside inject does
            // not lead to a second injection.
            injected = true;
            PigmentFragmentInjector injector =
                    ((PigmentFragmentInjector) v());
            // e_2.a(this) must give a PigmentFragment or the cast throws ClassCastException.
            PigmentFragment fragment =
                    (PigmentFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Null before the first attach. If disableGetContext was set true, the wrapper, which then
        // already exists, is returned even when super has no context.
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
        // Passes on first attach, when contextWrapper is null. Otherwise g_2.d of the existing
        // wrapper must be the same activity.
        d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // If both onAttach overloads run, the injected flag keeps this second call from injecting
        // again.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
