/*
 * Base for TodayBenefitsActivity that lets Hilt inject it and keeps a SavedStateHandleHolder for
 * its lifetime. The constructor's context listener triggers inject(). That method casts the
 * component from the lazily created ActivityComponentManager to TodayBenefitsActivityInjector and
 * hands this activity over, only the first time. onCreate fetches the holder and supplies creation
 * extras when it is invalid; onDestroy clears it if it was set.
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
import androidx.activity.contextaware.OnContextAvailableListener;


import kr.co.dralero.valrazo.presentation.activity.BaseActivity;


public abstract class HiltTodayBenefitsActivity
        extends BaseActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder lifecycleHelper;

    public volatile ActivityComponentManager componentManager;

    /**
     * The monitor componentManager() locks on while creating the manager; final so every caller
     * uses the same one.
     */
    public final Object componentLock = new Object();

    /**
     * Checked and set by inject() so repeat context callbacks inject once; it is not reset on
     * destroy.
     */
    public boolean injected = false;

    public HiltTodayBenefitsActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Body runs only for an GeneratedComponentManager application; otherwise lifecycleHelper stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = componentManager().getSavedStateHandleHolder();
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked creation: after the first call the lock is skipped, and inside it the
        // second check keeps racing threads from making two managers.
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
        // Called from componentManager() under the lock; a subclass may override it to return a
        // different manager.
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            TodayBenefitsActivityInjector activityInjector =
                    (TodayBenefitsActivityInjector) generatedComponent();
            activityInjector.injectTodayBenefitsActivity(
                    (TodayBenefitsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // Null here means injectIfNeeded never assigned the holder, as for an application that is
        // not a GeneratedComponentManager.
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
