/*
 * Supplies Hilt dependency injection, saved-state setup and a Hilt-backed view-model factory to
 * CheckColorCosmeticsActivity through an abstract base activity. Construction registers a
 * context-available listener. When it fires, inject() obtains the lazily created
 * ActivityComponentManager and casts its generated component to
 * CheckColorCosmeticsActivityInjector to fill the subclass's fields. The same manager later hands
 * onCreate a SavedStateHandleHolder, which onDestroy clears.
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
 * Base class that performs dependency injection for {@link CheckColorCosmeticsActivity}.
 */
public abstract class CheckColorCosmeticsActivityBase extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Created on first use by componentManager(); volatile lets the check outside the lock see a
     * finished object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped to true ahead of the injector call, so injection happens at most once per instance
     * however often inject() runs.
     */
    public boolean injected = false;
    /**
     * Left null if the application does not implement GeneratedComponentManager; onDestroy guards
     * for that.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public CheckColorCosmeticsActivityBase() {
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
            // Creation extras go in only when the holder reports itself invalid; otherwise it is
            // left as is.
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
                    // Rechecked inside the lock so concurrent first callers share one manager.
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
            ((CheckColorCosmeticsActivityInjector) generatedComponent()).injectCheckColorCosmeticsActivity(
                    UnsafeCasts.<CheckColorCosmeticsActivity>unsafeCast(this));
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
        // Placed after super.onCreate, which has already dispatched context availability and so
        // run inject().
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
