/*
 * Binds this activity to a Hilt ActivityComponentManager that is created on first demand and
 * shared by injection, generatedComponent() and the saved-state setup. A listener added in the
 * constructor calls inject() whenever a context becomes available, and inject() acts only the
 * first time. After super.onCreate, the manager's SavedStateHandleHolder is kept in
 * componentManagerHolder, and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class ProductCompareDetailActivityHiltBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHolder;

    /**
     * Paired with componentManagerLock so that threads taking the unlocked path still see a fully
     * assigned manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * One-shot guard for inject(); it is set once and never cleared.
     */
    public boolean injected = false;

    public ProductCompareDetailActivityHiltBase() {
        // Runs during construction, so the listener is registered before any context-available
        // dispatch can happen.
        registerInjectionListener();
    }

    // Members are injected as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // Creates the component manager here if inject() has not already done so.
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.componentManagerHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Both null checks matter: the first avoids locking on every call, and the second prevents a
     * second manager when two threads race past the first.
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
     * Because injected flips before the component call, an exception there leaves the activity
     * marked as injected and later calls skip it; generatedComponent() must implement
     * ProductCompareDetailActivityInjector and this must be a ProductCompareDetailActivity.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ProductCompareDetailActivityInjector) generatedComponent()).injectProductCompareDetailActivity((ProductCompareDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hands the superclass factory to DefaultViewModelFactories.getActivityFactory, and the
     * factory that call returns becomes this activity's default.
     */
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
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.componentManagerHolder;
        // Null when onCreate never reached injectIfNeeded or the application was not an dagger.hilt.internal.GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
