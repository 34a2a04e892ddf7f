/*
 * Connects AskListActivity to Hilt's activity component. A listener registered in the constructor
 * calls inject when ComponentActivity's onCreate dispatches context availability, before the
 * subclass's code after super.onCreate. onCreate then passes the default view-model creation
 * extras to the component's SavedStateHandleHolder, and onDestroy clears it. A single
 * ActivityComponentManager, made lazily, backs generatedComponent, componentManager and inject.
 */
package kr.co.dralero.valrazo.presentation.shopping.web;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;


/**
 * Base for AskListActivity. The subclass gets its fields injected once, when the
 * context first becomes available.
 */
public abstract class BaseAskListActivity extends ShoppingWebBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Written once under componentLock. volatile makes that write visible to the unlocked read in
     * getComponent.
     */
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock;
    public SavedStateHandleHolder componentManager;
    /**
     * Starts false and turns true on the first inject call, and it is never reset.
     */
    public boolean injected;

    public BaseAskListActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The constructor is the earliest point available, because ComponentActivity fires context
        // availability during onCreate.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseAskListActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override

    public final ActivityComponentManager componentManager() {

        return getComponent();

    }


    /**
     * Both generatedComponent and componentManager go through here, so they return the same
     * manager. The second null check under the lock keeps two concurrent first calls from building
     * two.
     */
    public final ActivityComponentManager getComponent() {
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = createComponent();
                }
            }
        }
        return this.activityComponent;
    }

    public ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    /**
     * && short-circuits, so when the application is not a GeneratedComponentManager, neither
     * getComponent nor the holder is touched here.
     */
    private void injectIfNeeded() {
        // componentManager is assigned only when the application holds the generated component.
        // Otherwise it stays null.
        if ((getApplication() instanceof GeneratedComponentManager) && (componentManager = getComponent().getSavedStateHandleHolder()).isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Guarded by the flag, so only the first call reaches the AskListActivityInjector cast and
     * injection. A failing injection leaves the flag true.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((AskListActivityInjector) generatedComponent()).inject((AskListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * View models are built through Hilt's activity factory, which falls back to the superclass
     * factory for classes Hilt does not provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    /**
     * Clearing happens after super.onDestroy and only when injectIfNeeded assigned the holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.componentManager;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
