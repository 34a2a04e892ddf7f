/*
 * Base for the votes detail screen that wires Hilt field injection into the Activity lifecycle.
 * The constructor registers a context listener that calls inject, which takes the component from a
 * lazily built ActivityComponentManager and hands this instance to it as a VotesDetailActivity.
 * onCreate then binds the SavedStateHandleHolder, onDestroy clears it, and the default view-model
 * factory is wrapped so Hilt can supply view models.
 */
package kr.co.dralero.valrazo.presentation.votes.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class VotesDetailInjectActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Created on first request by getComponentManager; volatile so a thread that reads it non-null
     * without the lock also sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHolder;

    public VotesDetailInjectActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        // AndroidX fires this during ComponentActivity.onCreate, before the superclass body runs,
        // so injected fields are ready for subclass code after its super.onCreate call.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VotesDetailInjectActivity.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
            this.savedStateHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check keeps later calls lock-free, and the second check inside
        // componentLock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return this.getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before the injector call, so a repeated or reentrant call returns early and a
            // failed injection is not retried; the casts throw ClassCastException unless the
            // component implements VotesDetailActivityInjector and this is a VotesDetailActivity.
            this.injected = true;
            ((VotesDetailActivityInjector) this.generatedComponent())
                    .injectVotesDetailActivity((VotesDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
