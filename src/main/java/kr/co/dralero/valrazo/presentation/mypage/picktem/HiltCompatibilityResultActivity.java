/*
 * Gives CompatibilityResultActivity its Hilt wiring. The constructor registers a context-available
 * listener that calls injectActivity, which casts the generated component to
 * CompatibilityResultInjector and injects the subclass once. The generated component comes from an
 * ActivityComponentManager built lazily under componentLock. After super.onCreate, injectIfNeeded
 * fetches the SavedStateHandleHolder and gives it the default view-model creation extras when it
 * is invalid, and onDestroy clears that holder.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;


public abstract class HiltCompatibilityResultActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Holds the SavedStateHandleHolder taken from the component manager, not the manager itself,
     * which lives in componentManagerCache.
     */
    public SavedStateHandleHolder componentManager;

    public final Object componentLock = new Object();

    /**
     * volatile so that a thread reading it outside the lock sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManagerCache;

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    public HiltCompatibilityResultActivity() {
        // Registered during construction so the listener exists before the activity's context
        // becomes available.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * componentManager is assigned only when the application is an GeneratedComponentManager; otherwise it stays null
     * and onDestroy skips it. If b() is false, it is assigned but c() is not called.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager
                && (this.componentManager = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner one stops two threads from both creating it.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!injected) {
            // Set before inject runs, so an exception thrown by inject is not retried on a later
            // call.
            injected = true;
            // Throws ClassCastException if the generated component doesn't implement
            // CompatibilityResultInjector.
            CompatibilityResultInjector injector =
                    ((CompatibilityResultInjector) generatedComponent());
            // UnsafeCasts.unsafeCast(this) must yield a CompatibilityResultActivity or the cast throws
            // ClassCastException.
            CompatibilityResultActivity activity =
                    (CompatibilityResultActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory gets the superclass default factory to use for view models it
        // doesn't supply itself.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded found a non-GeneratedComponentManager application.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
