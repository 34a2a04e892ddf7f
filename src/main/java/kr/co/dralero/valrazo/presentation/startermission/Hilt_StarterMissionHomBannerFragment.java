/*
 * Hilt base for the banner fragment: it wraps the fragment's context so dependencies can be looked
 * up through it, builds one FragmentComponentManager on demand, and injects the fragment's members
 * when it is attached. Both onAttach overloads run initContext before inject, so the wrapped
 * context exists before injection starts, and the injected flag turns the second call into a
 * no-op. getContext and onGetLayoutInflater hand out wrapped contexts, so views inflated by the
 * fragment resolve against the fragment's component. The Activity overload also refuses a
 * reattachment to a different activity.
 */
package kr.co.dralero.valrazo.presentation.startermission;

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

public abstract class Hilt_StarterMissionHomBannerFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper baseContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initContext() {
        // The wrapper is built only on the first attachment and reused after that, which is why
        // onAttach(Activity) checks that the activity has not changed.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the Hilt context fix is disabled; when it is, getContext keeps
            // returning the wrapper even after the base context is gone.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The flag is set before the injector call, so the second onAttach overload, or any later
        // call, does not inject again.
        if (!this.injected) {
            this.injected = true;
            ((StarterMissionHomBannerFragmentInjector) generatedComponent()).injectStarterMissionHomBannerFragment((StarterMissionHomBannerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has a null base context; with the fix active it reports null instead
        // of the wrapper left over from the last attachment.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper so layouts inflated by this fragment can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // A wrapper left from an earlier attachment to another activity means the fragment
        // outlived that activity, and the state check below fails in that case.
        if (this.baseContext != null && FragmentComponentManager.findActivity(this.baseContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
