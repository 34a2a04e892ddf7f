/*
 * Attaches Hilt injection to RankingDetailActivity's lifecycle. A context-available listener
 * registered in the constructor calls inject(), which runs only once. inject() casts the generated
 * component to RankingDetailActivityNavigator and passes the activity to it. The
 * ActivityComponentManager is built on first use, under componentManagerLock with a second null
 * check. onCreate then fetches the SavedStateHandleHolder after super.onCreate, and onDestroy
 * clears that holder if it was set. The default ViewModel factory is replaced by Hilt's activity
 * factory, which takes the superclass factory as its delegate.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class RankingDetailActivityHiltBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so a manager published inside the lock is seen whole by threads that skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedComponentManager;
    /**
     * Switches to true before injection starts, so a repeated listener call does nothing.
     */
    public boolean injected = false;

    public RankingDetailActivityHiltBase() {
        // The listener is added during construction, so injection runs as soon as the context is
        // available, inside super.onCreate.
        setupContextAvailableListener();
    }

    /**
     * This is skipped unless the application implements GeneratedComponentManager. In that case savedComponentManager
     * stays null and onDestroy does nothing with it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedComponentManager = savedStateHandleHolder;
            // Creation extras are passed on only when isInvalid() reports true.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void setupContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                RankingDetailActivityHiltBase.this.inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Checked again while holding the lock, so concurrent first calls produce a
                    // single manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag first keeps a nested inject() call from injecting twice.
        this.injected = true;
        ((RankingDetailActivityNavigator) generatedComponent()).injectRankingDetailActivity(UnsafeCasts.<RankingDetailActivity>unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves ViewModels it knows and passes other requests to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, so the holder is read only after the context listener has
        // injected.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedComponentManager;
        // Cleared after super.onDestroy, and only if injectIfNeeded stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily created manager, creating it on the first call.
        return componentManager().generatedComponent();
    }
}
