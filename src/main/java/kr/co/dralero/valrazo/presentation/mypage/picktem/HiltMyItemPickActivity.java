/*
 * Gives MyItemPickActivity its Hilt wiring. A listener registered in the constructor calls
 * injectActivity when the context is available, which injects once through the generated component
 * cast to MyItemPickActivityInjector. That component comes from an ActivityComponentManager
 * created lazily under componentLock. onCreate then primes the SavedStateHandleHolder with the
 * default view-model creation extras if it is invalid, and onDestroy clears it.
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


public abstract class HiltMyItemPickActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Holds the SavedStateHandleHolder; the ActivityComponentManager itself is kept in
     * componentManagerCache.
     */
    public SavedStateHandleHolder componentManager;

    public final Object componentLock = new Object();

    /**
     * volatile for the double-checked locking in getComponentManager, so other threads see either
     * null or a complete manager.
     */
    public volatile ActivityComponentManager componentManagerCache;

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    public HiltMyItemPickActivity() {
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
     * The && short-circuits, so componentManager stays null unless the application is an GeneratedComponentManager.
     * c() runs only when b() is also true.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager
                && (this.componentManager = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The outer null check avoids locking after creation; the inner check under componentLock
     * ensures only one manager is ever assigned.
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

    /**
     * Called from getComponentManager only while the cache is null; overriding it changes which
     * manager the activity uses.
     */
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
            // Marking first means a failed inject is not attempted again.
            injected = true;
            MyItemPickActivityInjector injector =
                    ((MyItemPickActivityInjector) generatedComponent());
            // Throws ClassCastException unless this object is actually a MyItemPickActivity.
            MyItemPickActivity activity =
                    (MyItemPickActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass default, which serves view models Hilt
        // doesn't provide.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the superclass has finished its own creation work before
        // the holder is examined.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // componentManager was assigned only for an GeneratedComponentManager application, hence the null check.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
