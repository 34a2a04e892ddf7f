/*
 * Prepares a BottomMyPageFragment for Hilt injection. On attach it wraps the host context, lazily
 * builds a FragmentComponentManager, and casts that manager's generated component to
 * BottomMyPageFragmentInjector so it can fill the subclass's fields. The wrapped context is what
 * getContext returns, and it also backs layout inflation. The view-model factory is routed through
 * Hilt's default fragment factory. The injected flag and the null check on componentContext keep
 * both steps to one run, even though both onAttach overloads call them.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BottomMyPageFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once, by the first attach or getContext call that finds it null; later calls reuse
     * it.
     */
    public ContextWrapper componentContext;
    /**
     * Built lazily with double-checked locking: volatile makes the finished manager visible to
     * other threads, and componentLock makes sure only one is created.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInitialized;
    public boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this is true, getContext keeps returning the wrapper after super.getContext()
            // becomes null, such as after detach; when it is false, getContext returns null then.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    public void inject() {
        if (!injected) {
            // Set before the injector runs, so a second onAttach skips injection, and if the
            // injector throws, injection is not retried.
            injected = true;
            ((BottomMyPageFragmentInjector) generatedComponent()).injectBottomMyPageFragment(
                    (BottomMyPageFragment) UnsafeCasts.<BottomMyPageFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach both conditions hold, so callers get null rather than a wrapper
        // built around a null context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is already set when
        // initializeComponentContext builds the wrapper from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped around this fragment, not the
        // plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
                this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment was already attached to a different
        // activity; the first attach passes because componentContext is still null.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
