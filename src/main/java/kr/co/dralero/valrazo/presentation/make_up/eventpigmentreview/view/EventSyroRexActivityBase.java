/*
 * Provides EventSyroRexActivity with Hilt field injection via an abstract base activity. A
 * listener added in the constructor runs inject() once a context exists. inject() takes the
 * generated component from a lazily created ActivityComponentManager, casts it to
 * EventSyroRexActivityInjector and injects the subclass. onCreate pulls a SavedStateHandleHolder
 * from that manager and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view;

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
 * Base class that performs dependency injection for {@link EventSyroRexActivity}.
 */
public abstract class EventSyroRexActivityBase extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager() first builds it; the volatile modifier lets the lock-free
     * check observe a fully constructed value.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor held only while creating the component manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Prevents double injection: it turns true before the injector call, so later inject() calls
     * skip straight past.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public EventSyroRexActivityBase() {
        // Runs in the constructor so the listener precedes ComponentActivity.onCreate, which
        // triggers it.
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

        // Taken from the manager that inject() already created during context dispatch.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            // Only an invalid holder is given the default creation extras.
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
            ((EventSyroRexActivityInjector) generatedComponent()).injectEventSyroRexActivity(
                    UnsafeCasts.<EventSyroRexActivity>unsafeCast(this));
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
        // The null check covers the early return in initSavedStateHandle, when no holder was ever
        // fetched.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
