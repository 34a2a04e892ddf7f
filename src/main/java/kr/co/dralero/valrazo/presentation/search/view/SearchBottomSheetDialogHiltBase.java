/*
 * Gives a bottom-sheet dialog fragment its Hilt wiring. On attach, the host context is wrapped
 * once through FragmentComponentManager.createContextWrapper and members are injected once.
 * getContext() then returns that wrapper, and onGetLayoutInflater inflates through an inflater
 * cloned with a fresh wrapper. The FragmentComponentManager is created lazily and is reached only
 * through componentManager().
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class SearchBottomSheetDialogHiltBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Set once by initContextOnce and kept afterwards; getContext() returns it, and the Activity
     * attach check compares against it.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Both values are taken from super.getContext() on the first call only; later calls keep them
     * even after the fragment detaches.
     */
    private void initContextOnce() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * The flag flips before the component call, so repeated attaches inject only once; the casts
     * need the component to implement TextSearchResultAllFragmentInjector and this fragment to be
     * a SearchFilterSheet.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TextSearchResultAllFragmentInjector) generatedComponent()).injectSearchResultAll((SearchFilterSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // disableGetContextFix can only be true after initContextOnce has run, so with no super
        // context this returns null when the flag is false and the kept wrapper when it is true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextOnce();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // If both attach overloads run for one attach, the second finds contextWrapper and
        // injected already set, so its calls change nothing.
        super.onAttach(context);
        initContextOnce();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses the context from dagger.hilt.android.internal.managers.FragmentComponentManager.c, not the superclass inflater's own.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is accepted only if dagger.hilt.android.internal.managers.FragmentComponentManager.d on the kept wrapper gives this same
        // activity.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Reached only when the check passed; on a repeat attach to the same activity, the
        // existing wrapper stays in place.
        initContextOnce();
        inject();
    }
}
