/*
 * Base for AdEventContentActivity that has Hilt fill its fields and set up saved state. The
 * constructor registers a context listener whose callback calls inject(). That method casts the
 * lazily created component to AdEventContentActivityInjector and passes this activity in, working
 * only on its first call. After super.onCreate, injectIfNeeded fetches the SavedStateHandleHolder
 * and, if it is invalid, gives it the default ViewModel creation extras; onDestroy clears that
 * holder.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import kr.co.dralero.valrazo.presentation.activity.BaseActivity;


public abstract class HiltAdEventContentActivity
        extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Null until onCreate runs for a GeneratedComponentManager application; onDestroy checks it
     * because it may never be set.
     */
    public SavedStateHandleHolder lifecycleHelper;

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltAdEventContentActivity() {
        // Registering in the constructor puts the listener in place before any context exists, so
        // it is present whenever the context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Skipped unless the application is an GeneratedComponentManager, which leaves lifecycleHelper null.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = componentManager().getSavedStateHandleHolder();
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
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
            // Set before casting, so a ClassCastException from a component lacking the interface
            // leaves it true and injection is not tried again.
            injected = true;
            AdEventContentActivityInjector activityInjector =
                    (AdEventContentActivityInjector) generatedComponent();
            activityInjector.injectAdEventContentActivity(
                    (AdEventContentActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the normal factory to Hilt's factory as the fallback it wraps.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
