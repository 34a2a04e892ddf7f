/*
 * Adds Hilt field injection and view-model wiring to MainActivity through an abstract base
 * activity. A listener registered in the constructor calls inject(). inject() makes
 * componentManager() build one ActivityComponentManager, then casts its component to
 * MainActivityInjector to fill MainActivity's fields. onCreate takes a SavedStateHandleHolder from
 * that manager and onDestroy clears it, while view models come from Hilt's activity factory.
 */
package kr.co.dralero.valrazo.presentation.main.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base class that performs dependency injection for {@link MainActivity}.
 */
public abstract class InjectableMainActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager; it
     * stays null until that method first runs.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector runs, so any second inject() call, from another context-available
     * dispatch or a subclass, does nothing.
     */
    public boolean injected = false;
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public InjectableMainActivity() {
        // Registered in the constructor so the listener is in place before
        // ComponentActivity.onCreate dispatches context availability.
        registerContextListener();
    }

    private void registerContextListener() {
        // Injects dependencies once a context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }

        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check under the lock: two threads that both saw null still end up with
                // only one manager.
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
            ((MainActivityInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
