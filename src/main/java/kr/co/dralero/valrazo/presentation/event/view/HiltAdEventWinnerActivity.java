/*
 * Base for AdEventWinnerActivity that injects it through Hilt and manages a saved-state holder. A
 * listener added in the constructor calls inject() when the context is ready. inject() casts the
 * lazily made component to AdEventWinnerComponent, calls injectAdEventWinner with this activity,
 * and does nothing on later calls. onCreate then sets up the SavedStateHandleHolder, filling in
 * creation extras only when it is invalid, and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;


import kr.co.dralero.valrazo.presentation.activity.BaseActivity;


public abstract class HiltAdEventWinnerActivity
        extends BaseActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder lifecycleHelper;

    /**
     * volatile so the unlocked read in componentManager() sees a fully built manager once another
     * thread has set it.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltAdEventWinnerActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Body runs only for an GeneratedComponentManager application; otherwise lifecycleHelper remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // A valid holder keeps its extras; only an invalid one receives the current default
            // creation extras.
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast fails with ClassCastException if the component does not implement
            // AdEventWinnerComponent.
            AdEventWinnerComponent applicationInjector =
                    (AdEventWinnerComponent) generatedComponent();
            applicationInjector.injectAdEventWinner(
                    (AdEventWinnerActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so getDefaultViewModelCreationExtras is read after the base
        // activity's own setup.
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when injectIfNeeded never assigned the holder.
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
