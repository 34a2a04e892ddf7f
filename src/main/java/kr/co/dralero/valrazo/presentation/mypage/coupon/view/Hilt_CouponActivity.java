/*
 * Base for CouponActivity that connects it to a Hilt activity component. The constructor registers
 * a context listener whose inject call casts the component to CouponActivityInjector and fills the
 * activity's members once. componentManager builds the ActivityComponentManager lazily and at most
 * once. onCreate then takes the SavedStateHandleHolder from that manager, and onDestroy clears it.
 * View models come from Hilt's activity factory, wrapped around the superclass factory.
 */
package kr.co.dralero.valrazo.presentation.mypage.coupon.view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import kr.co.dralero.valrazo.presentation.common.custom.WebViewActivityBase;


public abstract class Hilt_CouponActivity extends WebViewActivityBase implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the unlocked null check in another thread fully sees a manager published by
     * one thread.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector runs, so later inject calls return at once, even if that first
     * injection threw.
     */
    public boolean injected = false;

    public Hilt_CouponActivity() {
        super();
        // Registered here, before any context exists, so the listener is already in place when the
        // activity's context becomes available.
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

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Calling componentManager here creates the manager if inject has not already done so.
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Hands the default view model creation extras to the holder when it asks for them
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            // The lock and second null check make a racing thread reuse the first thread's manager
            // instead of building another.
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    public ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves Hilt view models and hands any other class to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    // Injects the activity's members once, through the generated component
    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // CouponActivityInjector.
            CouponActivityInjector injector = (CouponActivityInjector) generatedComponent();
            CouponActivity couponActivity = UnsafeCasts.unsafeCast(this);
            injector.injectCouponActivity(couponActivity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. The holder stays null unless the application is an GeneratedComponentManager.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
