/*
 * Connects TorroVexActivity to Hilt injection across its lifecycle. The constructor registers a
 * context-available listener, and when it fires, injectActivity casts the activity component to
 * TorroVexActivityInjector and injects the subclass. componentManager() builds the
 * ActivityComponentManager lazily, and generatedComponent() and onCreate share it. onCreate reads
 * the saved-state holder from that manager after super.onCreate, and onDestroy clears it, so these
 * two calls bracket the holder's use.
 */
package kr.co.dralero.valrazo.presentation.make_up.torrovex.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for TorroVexActivity. Injects fields once, when the context first becomes available, and
 * sets up the saved-state holder in onCreate.
 */
public abstract class BaseTorroVexActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first check in componentManager() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so any later call to injectActivity returns without touching the
     * component.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public BaseTorroVexActivity() {
        // Registered here so the listener exists before the activity is created; ComponentActivity
        // calls it from its onCreate.
        registerInjectionListener();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseTorroVexActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // Only when the application is a GeneratedComponentManager. Otherwise savedStateHandleHolder stays null, and
        // onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so two threads that both pass the first check build
                // only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((TorroVexActivityInjector) generatedComponent()).injectTorroVexActivity((TorroVexActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The returned factory builds the view models Hilt knows about; others go to the
        // superclass factory it wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, which has already run the context listener and injected the
        // fields.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the application was not a GeneratedComponentManager or onCreate never ran.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
