/*
 * Base activity that connects MyReviewActivity to Hilt. A context listener registered in the
 * constructor calls inject. inject casts the lazily built manager's component to
 * MyReviewActivityInjector and fills the subclass's fields once. After the base onCreate, Hilt
 * applications obtain the manager's SavedStateHandleHolder and seed it with creation extras if
 * invalid. onDestroy clears it. The view-model factory is wrapped by Hilt.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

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

public abstract class HiltMyReviewActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    public HiltMyReviewActivity() {
        super();
        // Registered during construction, ahead of any context-available event.
        registerContextListener();
    }

    /**
     * Assigned in onCreate only when the application is a Hilt component holder; null otherwise.
     */
    public SavedStateHandleHolder componentHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // After super.onCreate; the manager is created on demand here if injection has not already
        // created it.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers non-Hilt applications, where no holder was taken.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    // Injects as soon as the activity has a context
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Non-Hilt applications leave componentHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentHolder = componentManager().getSavedStateHandleHolder();
            // The holder gets this activity's default creation extras only when it reports itself
            // invalid.
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Volatile double-checked creation, so concurrent first calls create one manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public void inject() {
        // The flag is set before the injector call, so repeat calls do nothing. The cast requires
        // the component to implement MyReviewActivityInjector and this object to be a
        // MyReviewActivity.
        if (!injected) {
            injected = true;
            ((MyReviewActivityInjector) generatedComponent()).injectMyReviewActivity((MyReviewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can create view models, keeping the original as
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
