/*
 * Gives the my-question vote screen Hilt field injection and Hilt-aware view models. Construction
 * registers a listener that injects once the context is available; inject pulls the component from
 * a lazily created ActivityComponentManager and passes the instance on as a
 * VoteMyQuestionActivity. The SavedStateHandleHolder is fetched in onCreate and cleared in
 * onDestroy.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion;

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

public abstract class VoteMyQuestionInjectActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Written only inside componentLock but read without it; volatile makes that unlocked read see
     * a complete object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHolder;

    public VoteMyQuestionInjectActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        // AndroidX dispatches this from ComponentActivity.onCreate ahead of the superclass body,
        // so dependencies arrive before subclass onCreate code that follows its super call.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VoteMyQuestionInjectActivity.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // With any other application type the holder is never set, and onDestroy skips clearing
        // it.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
            this.savedStateHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Checked twice, outside and inside the lock, so only the first callers contend and
        // exactly one manager is kept.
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
            // The flag flips before the component call, so a reentrant inject is a no-op and a
            // failed injection is not attempted again; the casts throw ClassCastException if the
            // component or this instance has the wrong type.
            this.injected = true;
            ((VoteMyQuestionActivityInjector) this.generatedComponent())
                    .injectVoteMyQuestionActivity((VoteMyQuestionActivity) UnsafeCasts.unsafeCast(this));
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
