/*
 * Connects IngredientDetailSkinTypeFragment to Dagger Hilt and supplies a context wrapped around
 * its component. The attach callbacks call initContext, which wraps the host context once, and
 * then inject(). inject() casts the lazily created component to
 * IngredientDetailSkinTypeFragmentInjector. getContext() and onGetLayoutInflater return that
 * wrapper rather than the host context. The first-attach state is never cleared here, so the
 * fragment may only reattach to the same activity.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view;

import base.LoggingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_IngredientDetailSkinTypeFragment extends LoggingFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Stays null until the first attach, then keeps the wrapper of that first host context;
     * onAttach(Activity) tests later attaches against it.
     */
    public ContextWrapper componentContext;

    /**
     * Defaults to false until initContext runs, which makes getContext() return null before
     * attach.
     */
    public boolean allowNullContext;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Depends on super.getContext() being set, hence is called only after super.onAttach; it has
     * no effect after the first successful call.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            allowNullContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The outer check avoids locking once built; the inner check under componentLock stops
        // racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Raised before injection, so a repeated or re-entrant call is a no-op and a failed
            // injection is not attempted again.
            injected = true;
            ((IngredientDetailSkinTypeFragmentInjector) generatedComponent()).injectIngredientDetailSkinTypeFragment((IngredientDetailSkinTypeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: with no host context and the flag false, null is returned; with no host context
        // but the flag true after an earlier attach, the stored wrapper is returned.
        if (super.getContext() == null && !allowNullContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to super's factory for anything Hilt's fragment factory does not build itself.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If super.onAttach calls onAttach(Activity), as the androidx Fragment does, wrapping and
        // injection already happened there, and these repeat calls do nothing.
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Holds on the first attach or for the same activity again; a different activity fails the
        // check, because the stored wrapper is never rebuilt.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context wrapper tied to this fragment, so views it
        // inflates can resolve bindings from the fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
