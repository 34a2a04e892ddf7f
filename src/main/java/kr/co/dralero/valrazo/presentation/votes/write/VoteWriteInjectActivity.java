/*
 * Connects the vote write screen to Hilt: dependencies are injected once when the Activity's
 * context becomes available, through a component obtained from a lazily built
 * ActivityComponentManager. The SavedStateHandleHolder is taken from that manager in onCreate and
 * cleared in onDestroy, and view-model creation goes through Hilt's activity factory.
 */
package kr.co.dralero.valrazo.presentation.votes.write;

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

public abstract class VoteWriteInjectActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so the lock-free read in getComponentManager never sees a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Left null when the application is not a GeneratedComponentManager, which is why onDestroy
     * null-checks it.
     */
    public SavedStateHandleHolder savedStateHolder;

    public VoteWriteInjectActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VoteWriteInjectActivity.this.inject();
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
        // Only the first callers take componentLock, and the inner check ensures a single manager
        // per instance.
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
        // Set ahead of the injector call so repeat callbacks do nothing; casting fails with
        // ClassCastException unless the component implements VoteWriteActivityInjector and this is
        // a VoteWriteActivity.
        if (!this.injected) {
            this.injected = true;
            ((VoteWriteActivityInjector) this.generatedComponent())
                    .injectVoteWriteActivity((VoteWriteActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's factory falls back on
        // for view models it does not build itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Follows super.onCreate, after the context listener has injected fields.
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
