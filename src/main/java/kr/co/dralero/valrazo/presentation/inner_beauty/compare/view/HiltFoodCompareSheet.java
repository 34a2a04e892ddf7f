/*
 * Lets MaterialIngredientBottomSheetFragment, a BottomSheetDialogFragment, inject its fields and
 * hand out a wrapped context. On attach, initComponentContext wraps the host context once and
 * reads FragmentGetContextFix, then injectOnAttach injects through the component from
 * getComponentImpl. getContext returns that wrapper, and onGetLayoutInflater clones the inflater
 * over another wrapper, so this sheet's lookups and inflated views use contexts built for this
 * fragment. The two onAttach overloads share the same steps, and the injected flag and the null
 * check on componentContext make repeats no-ops.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for a bottom sheet fragment. Fields are injected on first attach, and getContext and the
 * layout inflater use a context built by FragmentComponentManager.b.
 */
public abstract class HiltFoodCompareSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first attach or getContext call with a host. onAttach(Activity) relies
     * on that null to accept the first activity.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked read in getComponentImpl never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentImpl;
    public final Object componentLock;
    /**
     * False until initComponentContext reads it. While false, getContext returns null whenever the
     * fragment has no host context.
     */
    public boolean disableGetContextFix;
    public boolean injected;

    public HiltFoodCompareSheet() {
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initComponentContext() {
        // Only the first call builds the wrapper, so later calls keep the context from the first
        // attach.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentImpl().generatedComponent();
    }

    /**
     * Returns the same single instance as getComponentImpl.
     */
    @Override

    public final FragmentComponentManager componentManager() {

        return getComponentImpl();

    }


    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and the
     * inner check keeps one manager per fragment.
     */
    public final FragmentComponentManager getComponentImpl() {
        if (componentImpl == null) {
            synchronized (componentLock) {
                if (componentImpl == null) {
                    componentImpl = createComponentImpl();
                }
            }
        }
        return componentImpl;
    }

    public FragmentComponentManager createComponentImpl() {
        return new FragmentComponentManager(this);
    }

    public void injectOnAttach() {
        if (!injected) {
            // Set before injecting, so the second onAttach overload and any repeat attach skip
            // injection.
            injected = true;
            ((FoodCompareSheetInjector) generatedComponent()).injectMaterialIngredientBottomSheetFragment((MaterialIngredientBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null. With the flag false, the result is
        // null; with the fix disabled, the wrapper built at the earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached with a host context, or with the fix disabled.
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // When the host has an activity, androidx's onAttach(Context) calls onAttach(Activity)
        // from inside super, so the wrapper and injection are usually done there first, and the
        // next two calls find them done.
        super.onAttach(context);
        initComponentContext();
        injectOnAttach();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper is built from the superclass inflater each time this is called;
        // cloneInContext leaves that inflater itself unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the shown message unless no context was built yet or FragmentComponentManager.d of it is this
        // same activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnAttach();
    }
}
