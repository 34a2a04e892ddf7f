/*
 * Base for the vote use-rules screen that performs Hilt field injection once per instance and
 * routes default view models through Hilt. A context listener added in the constructor calls
 * inject, which lazily creates the ActivityComponentManager and hands the VoteUseRulesActivity to
 * the component's injector. onCreate attaches the SavedStateHandleHolder and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.votes.terms;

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

public abstract class VoteUseRulesInjectActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures the component's injector runs once even if the context listener fires more than
     * once.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHolder;

    public VoteUseRulesInjectActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        // Registered in the constructor so injection happens inside onCreate, when AndroidX
        // reports the context available, ahead of the subclass's post-super code.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VoteUseRulesInjectActivity.this.inject();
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
        // The fast path skips the lock once the field is set; the recheck under componentLock
        // keeps two threads from creating two managers.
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

    /**
     * Called only while componentManager is null; subclasses may override it to supply a different
     * manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Marking before the call means a second or reentrant call returns early and a throw
            // leaves the instance marked; the component must implement
            // VoteUseRulesActivityInjector or the cast fails.
            this.injected = true;
            ((VoteUseRulesActivityInjector) this.generatedComponent())
                    .injectVoteUseRulesActivity((VoteUseRulesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate, by which point inject has already run.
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
