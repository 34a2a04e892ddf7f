/*
 * Hilt base for the home web activity: an instance initializer registers a context-available
 * listener, so members are injected once, as soon as the activity's context exists. onCreate then
 * takes the SavedStateHandleHolder from the component manager, which is built on demand, but only
 * when the application is a Hilt component holder. onDestroy clears that holder. The default
 * ViewModel factory is wrapped so ViewModels can be supplied from the activity's component.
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

public abstract class Hilt_StarterMissionHomeWebActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public SavedStateHandleHolder componentLifecycle;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StarterMissionHomeWebActivity.this.inject();
            }
        });
    }

    {
        // Runs during construction, so the listener is in place before any context-available
        // dispatch; registering it later could miss the event and leave fields uninjected.
        registerContextListener();
    }

    private void injectIfNeeded() {
        // Skips holder setup when the application is not a Hilt component holder, leaving
        // componentLifecycle null so that onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.componentLifecycle = savedStateHandleHolder;
            // An invalid holder is given the activity's current default ViewModel creation extras
            // before it is used.
            if (savedStateHandleHolder.isInvalid()) {
                this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field ensures that one manager is created even if
        // two threads race here.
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
        // The flag guards against a second injection if the context-available callback fires more
        // than once.
        if (!this.injected) {
            this.injected = true;
            ((StarterMissionHomeWebActivityInjector) generatedComponent()).injectStarterMissionHomeWebActivity((StarterMissionHomeWebActivity) UnsafeCasts.unsafeCast(this));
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
        // The holder is null when injectIfNeeded skipped setup; otherwise it is cleared as the
        // activity is torn down.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
