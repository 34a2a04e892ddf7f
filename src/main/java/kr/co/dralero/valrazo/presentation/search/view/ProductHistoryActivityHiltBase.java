/*
 * Wires this activity into Hilt through one lazily created ActivityComponentManager. Context
 * availability triggers a single inject() through ProductHistoryActivityInjector. onCreate then
 * records the manager's SavedStateHandleHolder, and onDestroy clears that record. The component
 * manager, its lock and the injected flag are the state these steps share.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class ProductHistoryActivityHiltBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHolder;

    /**
     * Read without the lock on the fast path, which is why it is volatile.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards inject() so the component is asked to inject at most once per instance.
     */
    public boolean injected = false;

    public ProductHistoryActivityHiltBase() {
        registerInjectionListener();
    }

    // Members are injected as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Each call after the first does nothing because of the injected check.
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only an dagger.hilt.internal.GeneratedComponentManager application gets a holder. Otherwise the field stays null until
        // destruction.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.componentManagerHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                // The holder gets the default creation extras only while it reports itself
                // invalid.
                componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Builds the manager at most once per instance through double-checked locking; after that,
     * every call returns the same object without locking.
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
     * injected is set before injectProductHistoryActivity runs, so neither reentry nor an
     * exception can cause a second injection; the casts need a ProductHistoryActivityInjector
     * component and a ProductHistoryActivity receiver.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ProductHistoryActivityInjector) generatedComponent()).injectProductHistoryActivity((ProductHistoryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // The superclass finishes its own teardown before the kept holder is cleared.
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
