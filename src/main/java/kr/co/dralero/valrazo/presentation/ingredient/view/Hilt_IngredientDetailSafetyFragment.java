package kr.co.dralero.valrazo.presentation.ingredient.view;

import base.LoggingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for IngredientDetailSafetyFragment that ties Hilt injection to attach; subclass fields are
 * set only after onAttach.
 */
public abstract class Hilt_IngredientDetailSafetyFragment extends LoggingFragment implements a9.c_2 {
    public ContextWrapper componentContext;

    public boolean allowNullContext;

    /**
     * Volatile so the double-checked creation below hands other threads a fully built manager.
     */
    public volatile y8.g_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    private void initContext() {
        if (componentContext == null) {
            componentContext = y8.g_2.b(super.getContext(), this);
            allowNullContext = u8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    public final y8.g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public y8.g_2 createComponentManager() {
        return new y8.g_2(this);
    }

    public void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to one run.
        if (!injected) {
            injected = true;
            ((IngredientDetailSafetyFragmentInjector) v()).injectIngredientDetailSafetyFragment((IngredientDetailSafetyFragment) a9.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach super returns null, and that null is passed on unless allowNullContext was
        // set earlier.
        if (super.getContext() == null && !allowNullContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // initContext never rebuilds a cached wrapper, so a repeat attach to a different activity
        // is rejected here.
        a9.d_2.d(wrappedContext == null || y8.g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the parent inflater untouched; only this fragment's inflations see
        // the new context.
        return inflater.cloneInContext(y8.g_2.c(inflater, this));
    }
}
