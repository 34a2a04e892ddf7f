/*
 * Base for FavoriteProductFolderLeafListFragment that connects it to a Hilt fragment component. On
 * attach it builds componentContext, a wrapper around the host context, once. It then injects the
 * members once through the component cast to FavoriteProductFolderLeafListFragmentInjector.
 * getContext returns that wrapper, and onGetLayoutInflater clones the inflater over another
 * wrapper. The component manager is built lazily, at most once, and view models come through
 * Hilt's fragment factory.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.common.fragment.FolderLeafListFragment;

public abstract class Hilt_FavoriteProductFolderLeafListFragment extends FolderLeafListFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after super.getContext() turns null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initContext() {
        // Once built, the wrapper is never replaced here, so a later attach reuses it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    // Injects the fragment's members once, through the generated component
    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // FavoriteProductFolderLeafListFragmentInjector.
            FavoriteProductFolderLeafListFragmentInjector injector = ((FavoriteProductFolderLeafListFragmentInjector) generatedComponent());
            FavoriteProductFolderLeafListFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.injectFavoriteProductFolderLeafListFragment(fragment);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // contextInjected only becomes true together with componentContext, so past this check the
        // base context or the wrapper exists. For example, after detach with
        // isFragmentGetContextFixDisabled false, this returns null as a plain fragment does.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a repeated attach the wrapper still holds the first activity, so the check throws
        // IllegalStateException rather than keep a context and members tied to another activity.
        ContextWrapper wrapper = componentContext;
        // Passes only when no wrapper exists yet, or when FragmentComponentManager.d of the wrapper is this same
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
        // Both calls are guarded, so a repeated attach to the same activity rebuilds and injects
        // nothing.
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Through androidx Fragment.onAttach(Context), onAttach(Activity) may already have run for
        // a host activity; the guards in initContext and inject then make these calls do nothing.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call makes a new wrapper and clone, apart from componentContext.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone get the context from FragmentComponentManager.c.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
