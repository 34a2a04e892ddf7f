/*
 * Hilt base for the list web activity: a listener registered at construction injects the
 * activity's members once, when its context becomes available. After the base onCreate, the
 * activity keeps the SavedStateHandleHolder from its component manager, which is built on demand,
 * as long as the application is a Hilt component holder. onDestroy releases that holder. The
 * default ViewModel factory is wrapped so that ViewModels can come from the component.
 */
package kr.co.dralero.valrazo.presentation.startermission;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class Hilt_StarterMissionListWebActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public SavedStateHandleHolder componentLifecycle;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StarterMissionListWebActivity.this.inject();
            }
        });
    }

    {
        // Registration must happen in the initializer, before the activity is created; a listener
        // added after the context-available dispatch would never be called.
        registerContextListener();
    }

    private void injectIfNeeded() {
        // With an application that is not a Hilt component holder, no holder is kept and
        // componentLifecycle stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.componentLifecycle = savedStateHandleHolder;
            // An invalid holder is given the default ViewModel creation extras taken from the
            // activity.
            if (savedStateHandleHolder.isInvalid()) {
                this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // The volatile read avoids the lock once the manager exists, and the recheck under the
        // lock keeps creation to a single instance.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // Setting the flag first makes repeat calls from the listener harmless.
        if (!this.injected) {
            this.injected = true;
            ((StarterMissionListWebActivityInjector) generatedComponent()).injectStarterMissionListWebActivity((StarterMissionListWebActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.componentLifecycle;
        // The null check covers the case where onCreate stored no holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
