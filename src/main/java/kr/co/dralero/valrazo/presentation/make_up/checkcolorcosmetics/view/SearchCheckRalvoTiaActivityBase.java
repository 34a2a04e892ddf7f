/*
 * Wires Hilt injection into SearchCheckRalvoTiaActivity from an abstract base activity. The
 * constructor's context-available listener calls inject(). Once per instance, inject() casts the
 * component from the lazily built ActivityComponentManager to SearchCheckRalvoTiaActivityInjector
 * and injects the activity. The manager also provides the SavedStateHandleHolder that onCreate
 * primes and onDestroy clears, and getDefaultViewModelProviderFactory sends view-model creation
 * through Hilt.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view;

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
 * Base class that performs dependency injection for {@link SearchCheckRalvoTiaActivity}.
 */
public abstract class SearchCheckRalvoTiaActivityBase extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Read only through componentManager(), since it stays null until that method's first call;
     * volatile makes the unlocked read see a completed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject(); set before delegating, so a repeated call returns without injecting again.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public SearchCheckRalvoTiaActivityBase() {
        // The listener must exist before ComponentActivity.onCreate signals that a context is
        // available, hence registration here.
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
            // Without a generated application component there is no holder, so
            // savedStateHandleHolder stays null.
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
                if (componentManager == null) {
                    // Second null check under the lock keeps two racing threads from building
                    // separate managers.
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
            ((SearchCheckRalvoTiaActivityInjector) generatedComponent()).injectSearchCheckRalvoTiaActivity(
                    UnsafeCasts.<SearchCheckRalvoTiaActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its delegate for view models it does
        // not create itself.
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
