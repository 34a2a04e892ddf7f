/*
 * Brings Hilt injection to FunctionalMaterialFragment. The first attach wraps the host context and
 * injects the concrete fragment through FunctionalMaterialFragmentInjector, and the fragment
 * component manager is created the first time it is asked for. getContext and the default view
 * model factory route through that wrapper or Hilt's factories, and layout inflation uses a
 * wrapper built the same way.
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

public abstract class Hilt_FunctionalMaterialFragment extends LoggingFragment implements GeneratedComponentManagerHolder {

    /**
     * Holds the wrapper made on the first attach; no shown code sets it back to null.
     */
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public boolean contextFlag;

    public final Object componentLock = new Object();

    public boolean injected = false;

    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking on componentLock: at most one manager is created, and once it is set
     * it is returned without locking.
     */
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
        // Members are injected only once, on the first attach.
        if (!injected) {
            injected = true;
            FunctionalMaterialFragmentInjector functionalMaterialFragmentInjector = ((FunctionalMaterialFragmentInjector) generatedComponent());
            // unsafeCast lets this abstract base hand itself to the injector as its concrete
            // subclass.
            FunctionalMaterialFragment functionalMaterialFragment = ((FunctionalMaterialFragment) UnsafeCasts.unsafeCast(this));
            functionalMaterialFragmentInjector.inject(functionalMaterialFragment);
        }
    }

    @Override
    public Context getContext() {
        // Stays null before attach unless the getContext fix is disabled.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        // Reached when super.getContext() is non-null or the fix is disabled; initializeContext
        // does nothing if the wrapper already exists.
        initializeContext();
        return componentContext;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory so view models requested here go through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Order matters: super.onAttach runs before both calls so the host context is available,
        // and the wrapper is built before inject.
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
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
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
	            "onAttach called multiple times with different Context! "
	            + "Hilt Fragments should not be retained.");
        // If both onAttach overloads run, the second finds the wrapper set and injected true, so
        // it repeats no work.
        initializeContext();
        inject();
    }
}
