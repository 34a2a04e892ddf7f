/*
 * Base fragment over LoggingFragment that connects PrivacyFragment to Hilt. On attach it builds a
 * context wrapper and a lazily created FragmentComponentManager. It then casts the component to
 * PrivacyFragmentInjector to fill the subclass's fields once. getContext and the layout inflater
 * hand out contexts bound to this fragment, and view models come through Hilt. The wrapper and
 * manager are kept once created, so the instance must not move to another activity.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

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

import base.LoggingFragment;

public abstract class Hilt_PrivacyFragment extends LoggingFragment implements GeneratedComponentManagerHolder {

    /**
     * Creates the wrapper once from the raw base context and keeps it afterwards; the fix flag is
     * read at the same time and stays false before the first attach.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Fixed to the first base context; onAttach(Activity) relies on it to detect a different host.
     */
    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * Volatile, so the unlocked null check in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject; this flag keeps the injection to one call.
     */
    public boolean injected = false;

    // Returns null while detached, unless the context fix is disabled
    @java.lang.Override
    public Context getContext() {
        // Before the first attach disableGetContextFix is still false, so a null base context
        // yields null instead of an empty wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Overridable factory that componentManager calls while holding the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking, so concurrent first calls create one manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag is set before the call, so a re-entrant call is a no-op. The cast requires the
        // component to implement PrivacyFragmentInjector and this object to be a PrivacyFragment.
        if (!injected) {
            injected = true;
            ((PrivacyFragmentInjector) generatedComponent()).injectPrivacyFragment((PrivacyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-wrapped factory with the superclass factory as fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built right after the base attach, when super.getContext() is non-null, and before
        // injection.
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach passes because no wrapper exists. A later attach fails if the stored
        // wrapper belongs to a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a context wrapper bound to this fragment for views it inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
