/*
 * Wires the product detail activity into Hilt. A context-available listener registered in the
 * constructor injects the instance, cast to ProductDetailActivity, through ProductDetailInjector
 * at most once. onCreate then, when the application is a component manager, takes the
 * SavedStateHandleHolder from the lazily built ActivityComponentManager and seeds it with creation
 * extras if it is invalid; onDestroy clears it. ViewModel creation goes through a Hilt factory
 * layered on the default one.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ProductDetailActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set in onCreate and cleared in onDestroy after super.onDestroy has run.
     */
    public SavedStateHandleHolder componentHandle;
    /**
     * Volatile so the unlocked check in componentManager sees a fully constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ProductDetailActivityBase() {
        // Registered in the constructor so the listener is in place before any context-available
        // dispatch during creation.
        registerContextListener();
    }

    // Injects as soon as a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Repeated dispatches are harmless because inject checks its flag first.
                ProductDetailActivityBase.this.inject();
            }
        });
    }

    private void injectOnCreate() {
        // componentHandle stays null unless the application implements dagger.hilt.internal.GeneratedComponentManager, and onDestroy
        // allows for that.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.componentHandle = holder;
            // The default creation extras are handed over only when the holder is invalid.
            if (holder.isInvalid()) {
                this.componentHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked lock: the first caller builds the manager and every later caller gets that
     * same one.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    // Injects the dependencies only once per instance.
    public void inject() {
        if (!this.injected) {
            // The flag flips before the call, so an injection that throws is not attempted again.
            this.injected = true;
            ((ProductDetailInjector) generatedComponent()).injectActivity((ProductDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the component manager is read once the activity has been
        // created.
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.componentHandle;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
