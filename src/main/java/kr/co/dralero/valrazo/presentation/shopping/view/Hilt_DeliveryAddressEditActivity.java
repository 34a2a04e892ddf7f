/*
 * Base activity that hooks DeliveryAddressEditActivity into Hilt dependency injection. A listener
 * added in the constructor calls inject(), which takes the component from componentManager(),
 * casts it to DeliveryAddressEditActivityInjector and injects the activity. The injected flag
 * makes that happen once per instance. onCreate keeps the manager's SavedStateHandleHolder in
 * retainedComponentManager when the application holds a component, and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class Hilt_DeliveryAddressEditActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so threads that read it without the lock see a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped to true before the injector call, so a repeated inject() returns at once.
     */
    public boolean injected = false;
    /**
     * Stays null when injectOnCreate skips its branch; onDestroy tests for that.
     */
    public SavedStateHandleHolder retainedComponentManager;

    public Hilt_DeliveryAddressEditActivity() {
        // The listener must exist before the activity gets its context, so it is registered during
        // construction.
        registerInjectionListener();
    }

    // Injects the activity as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // The outer null test avoids the lock once the manager exists; the inner one stops two
        // racing threads from each building a manager.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory method, which componentManager() calls at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Both casts are checked at run time: a component that is not a
            // DeliveryAddressEditActivityInjector, or an instance that is not a
            // DeliveryAddressEditActivity, throws ClassCastException.
            this.injected = true;
            ((DeliveryAddressEditActivityInjector) generatedComponent()).injectDeliveryAddressEditActivity((DeliveryAddressEditActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, once the activity has been created.
        injectOnCreate();
    }

    private void injectOnCreate() {
        // Skipped unless the application is an GeneratedComponentManager. retainedComponentManager then stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Builds the manager here if inject() has not already done so.
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.retainedComponentManager = savedStateHandleHolder;
            // Hands the view model creation extras to the holder when it asks for them.
            if (savedStateHandleHolder.isInvalid()) {
                this.retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.retainedComponentManager;
        if (savedStateHandleHolder != null) {
            // Runs after super.onDestroy, and only when onCreate stored a holder.
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
