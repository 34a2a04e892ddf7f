/*
 * Base activity that hooks TextSearchResultActivity into Hilt dependency injection. The
 * constructor registers a context-available listener whose inject() call gets the component
 * through componentManager(), casts it to TextSearchResultActivityInjector and passes the activity
 * in. The injected flag makes this happen only once per instance. onCreate then keeps the
 * manager's SavedStateHandleHolder in retainedComponentManager, and onDestroy clears it. View
 * models come from Hilt's activity factory, which wraps the superclass factory.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class HiltTextSearchResultActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread reading it outside the lock sees a manager that was fully built
     * inside componentManager().
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set to true before the injector runs, so any later inject() call returns without injecting
     * again.
     */
    public boolean injected = false;
    /**
     * Null until injectOnCreate takes its branch; onDestroy checks for that null.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder retainedComponentManager;

    public HiltTextSearchResultActivity() {
        // The listener has to be in place before the activity receives its context, so it is added
        // during construction; otherwise inject() would never run.
        registerInjectionListener();
    }

    // Injects the activity as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked null test keeps later calls cheap, and the second
        // test inside the lock stops two threads that both saw null from each building a manager.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Public and overridable so a subclass can supply its own manager; componentManager() calls it
     * at most once per activity.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call. The component is cast to
            // TextSearchResultActivityInjector and this activity to TextSearchResultActivity, and
            // either cast throws ClassCastException if the types do not match.
            this.injected = true;
            ((TextSearchResultActivityInjector) generatedComponent()).injectTextSearchResultActivity((TextSearchResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, once the activity has been created.
        injectOnCreate();
    }

    private void injectOnCreate() {
        // Skipped unless the application is an dagger.hilt.internal.GeneratedComponentManager. In that case retainedComponentManager stays
        // null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // componentManager() builds the manager here if inject() has not already done so.
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.retainedComponentManager = savedStateHandleHolder;
            // Hands the view model creation extras to the holder when it asks for them.
            if (savedStateHandleHolder.isInvalid()) {
                this.retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.retainedComponentManager;
        if (savedStateHandleHolder != null) {
            // Clears the holder after super.onDestroy, and only when onCreate stored one.
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
