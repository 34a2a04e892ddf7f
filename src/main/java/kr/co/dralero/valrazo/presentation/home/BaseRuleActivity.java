/*
 * Hilt activity base that injects ProductRankRuleActivity through a component built on first use.
 * The constructor registers a context listener whose callback calls inject(). inject() casts
 * generatedComponent() to HomeNavigationInjector, and generatedComponent() goes through
 * componentManager(), which creates the manager once. After super.onCreate, injectIfNeeded takes
 * the saved-state holder from that same manager, and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.home;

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


/**
 * Base for ProductRankRuleActivity. It builds the component lazily and injects fields once, when the
 * context first becomes available.
 */
public abstract class BaseRuleActivity
        extends BaseActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder lifecycleHelper;

    /**
     * Volatile because componentManager() reads it before taking componentLock. The second null
     * check inside the lock keeps a racing caller from creating a second manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set to true before the injector call, so a repeated context-available callback does nothing.
     */
    public boolean injected = false;

    public BaseRuleActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Registered in the constructor so the listener is in place before onCreate, when the
        // context becomes available and injection runs.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Runs only for an GeneratedComponentManager application; otherwise lifecycleHelper stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid; a valid holder keeps
            // the extras it already has.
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
            injected = true;
            HomeNavigationInjector applicationInjector =
                    (HomeNavigationInjector) generatedComponent();
            // Both casts are checked: a component that is not a HomeNavigationInjector, or an
            // instance that is not a ProductRankRuleActivity, throws ClassCastException here.
            applicationInjector.injectProductRankRuleActivity(
                    (ProductRankRuleActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested by this activity are created
        // through Hilt.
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
