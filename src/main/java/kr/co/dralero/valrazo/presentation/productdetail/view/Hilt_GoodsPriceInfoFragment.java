/*
 * Makes GoodsPriceInfoFragment injectable by Hilt. Attaching wraps the host context once and
 * injects the concrete fragment through GoodsPriceInfoFragmentInjector, using a component from a
 * manager built on first use. The wrapper is then returned by getContext, layout inflation uses a
 * wrapper built the same way, and view models come from Hilt's factory.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.LoggingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_GoodsPriceInfoFragment extends LoggingFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    /**
     * True only when initializeContext found the getContext fix disabled; getContext then keeps
     * returning the wrapper even after super.getContext() turns null.
     */
    public boolean contextFlag;

    public final Object componentLock = new Object();

    public boolean injected = false;

    private void initializeContext() {
        // The wrapper and the flag both come from super.getContext() in the first call that finds
        // no wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The inner check repeats the outer one because another thread may have built
                    // the manager while this one waited for the lock.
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
        // Members are injected only once, on the first attach.
        if (!injected) {
            injected = true;
            // The cast holds only if the manager's component implements
            // GoodsPriceInfoFragmentInjector; otherwise it throws ClassCastException.
            GoodsPriceInfoFragmentInjector goodsPriceInfoFragmentInjector = ((GoodsPriceInfoFragmentInjector) generatedComponent());
            GoodsPriceInfoFragment goodsPriceInfoFragment = ((GoodsPriceInfoFragment) UnsafeCasts.unsafeCast(this));
            goodsPriceInfoFragmentInjector.inject(goodsPriceInfoFragment);
        }
    }

    @Override
    public Context getContext() {
        // Stays null before attach unless the getContext fix is disabled.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory gets the superclass default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Each call builds a fresh wrapper around the inflater, separate from componentContext.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Compares the activity behind the cached wrapper with the one now attaching; a mismatch
        // throws IllegalStateException, while a null wrapper passes.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
	            "onAttach called multiple times with different Context! "
	            + "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
