/*
 * Connects this activity to its Hilt component. One ActivityComponentManager is created on first
 * need. A context-available listener registered in the constructor triggers a single inject()
 * through SearchEntranceActivityInjector. onCreate keeps the manager's SavedStateHandleHolder and
 * hands it the default view-model extras when it is invalid, and onDestroy clears the kept holder.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class SearchEntranceActivityHiltBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHolder;

    /**
     * Volatile because componentManager() reads it outside the lock before deciding whether to
     * create it.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Stays true after the first inject(), even if that call threw.
     */
    public boolean injected = false;

    public SearchEntranceActivityHiltBase() {
        registerInjectionListener();
    }

    // Members are injected as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only a GeneratedComponentManager application leads to a kept holder; otherwise
        // componentManagerHolder remains null and onDestroy skips clearing.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.componentManagerHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Lazily creates the manager under componentManagerLock, with a second null check inside, so
     * concurrent first calls still share one manager.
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
     * Setting injected first means repeated context-available dispatches inject only once; the
     * component must be a SearchEntranceActivityInjector and this object a SearchEntranceActivity.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchEntranceActivityInjector) generatedComponent()).injectSearchEntranceActivity((SearchEntranceActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so any context-available dispatch it performs injects members
        // before the holder is fetched.
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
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
