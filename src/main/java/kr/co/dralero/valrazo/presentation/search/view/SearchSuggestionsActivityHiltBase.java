/*
 * Provides Hilt setup for this activity. componentManager() lazily creates one
 * ActivityComponentManager, which inject(), generatedComponent() and the saved-state step all use.
 * The constructor's listener calls inject() on context availability, and the injected flag limits
 * it to one injection through SearchSuggestionsActivityInjector. onCreate stores the manager's
 * SavedStateHandleHolder, and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class SearchSuggestionsActivityHiltBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHolder;

    /**
     * Volatile so the lock-free null check in componentManager() never sees a partly published
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Turns true on the first inject() and stays true afterwards.
     */
    public boolean injected = false;

    public SearchSuggestionsActivityHiltBase() {
        registerInjectionListener();
    }

    // Members are injected as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Any dispatch after the first finds injected set and returns without injecting.
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // No holder is kept for an application that is not an dagger.hilt.internal.GeneratedComponentManager.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.componentManagerHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                // The default view-model extras go to the holder only while it reports isInvalid.
                componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The first null check avoids locking once the manager exists, and the second, under the lock,
     * keeps concurrent first calls from creating more than one.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Setting injected before calling injectSearchSuggestionsActivity keeps reentrant or failed
     * calls from injecting twice; the component must implement SearchSuggestionsActivityInjector
     * and this must be a SearchSuggestionsActivity.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchSuggestionsActivityInjector) generatedComponent()).injectSearchSuggestionsActivity((SearchSuggestionsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        // The superclass tears down first, then the holder kept in onCreate is cleared if one was
        // stored.
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.componentManagerHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
