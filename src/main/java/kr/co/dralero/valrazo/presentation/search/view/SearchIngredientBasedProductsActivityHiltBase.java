/*
 * Hooks this activity into Hilt. A constructor-registered listener calls inject() on each
 * context-available dispatch, but only the first one reaches
 * SearchIngredientBasedProductsActivityInjector. After super.onCreate, the lazily built
 * ActivityComponentManager yields a SavedStateHandleHolder, which is kept until onDestroy clears
 * it. Every path to the component goes through componentManager(), so one manager serves the whole
 * activity.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class SearchIngredientBasedProductsActivityHiltBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHolder;

    /**
     * The volatile write publishes the manager to threads that later read it without taking
     * componentManagerLock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Once true, inject() becomes a no-op for the rest of this instance.
     */
    public boolean injected = false;

    public SearchIngredientBasedProductsActivityHiltBase() {
        registerInjectionListener();
    }

    // Members are injected as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Repeated dispatches are harmless here because inject() checks injected first.
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Without an dagger.hilt.internal.GeneratedComponentManager application no holder is kept, so onDestroy has nothing to release.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.componentManagerHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                // Only a holder that reports isInvalid receives
                // getDefaultViewModelCreationExtras(); a valid one is left as it is.
                componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The lock is taken only while the field is null, and the second check inside it keeps a
     * racing thread from replacing a manager that is already built.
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
     * The flag is raised before the component is used, so an exception from
     * injectSearchIngredientBasedProductsActivity is not retried; the casts require a
     * SearchIngredientBasedProductsActivityInjector component and a
     * SearchIngredientBasedProductsActivity receiver.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchIngredientBasedProductsActivityInjector) generatedComponent()).injectSearchIngredientBasedProductsActivity((SearchIngredientBasedProductsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // The superclass's onDestroy runs before the kept holder is cleared.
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
