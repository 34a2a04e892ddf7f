/*
 * Base fragment that connects ShoppingHomeFragment to Hilt injection. On attach it builds
 * componentContext once, wrapping the host context, then calls inject(). inject() obtains the
 * component from componentManager() and hands the fragment to ShoppingHomeFragmentInjector only on
 * the first call. getContext() returns the wrapper, onGetLayoutInflater() clones the inflater with
 * a fresh wrapper, and view models come from Hilt's fragment factory.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.fragment.TaskManageFragment;

public abstract class Hilt_ShoppingHomeFragment extends TaskManageFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and not cleared in this class, so it survives detaching;
     * onAttach(Activity) compares its activity with the new one.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Taken from the flags once, when componentContext is first built; before that it is false.
     */
    public boolean disableGetContextFix;
    /**
     * Set before injecting, so a second attach leaves the injected fields alone.
     */
    public boolean injected = false;

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ShoppingHomeFragmentInjector) generatedComponent()).injectShoppingHomeFragment((ShoppingHomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // sameActivity is false when a componentContext from an earlier attach maps, via FragmentComponentManager.d,
        // to a different activity. That result goes to Preconditions.checkState.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameActivity = false;
        }
        // checkState fails with this message when sameActivity is false, which keeps a fragment
        // moved to another activity from being wrapped or injected again.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // When super.onAttach(context) has already gone through onAttach(Activity), the guards in
        // the next two calls make them do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Must wrap super.getContext(), because this class's getContext() calls back into this
            // method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: once detached, super.getContext() is null, so with the fix enabled this returns
        // null; with disableGetContextFix true the saved componentContext is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The wrapper made below is new on each call and separate from componentContext.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so views inflated here use the context from FragmentComponentManager.c.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field, so concurrent callers share one
        // FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable so a subclass can provide its own manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
