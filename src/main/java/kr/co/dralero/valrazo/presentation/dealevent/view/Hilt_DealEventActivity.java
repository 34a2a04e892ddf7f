package kr.co.dralero.valrazo.presentation.dealevent.view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base activity that hooks DealEventActivity into Hilt injection. A listener added in the
 * constructor calls inject once the context is available. inject casts the lazily built component
 * to DealEventActivityInjector and fills the fields a single time. onCreate fetches the
 * SavedStateHandleHolder for view models and onDestroy clears it, while the view model factory is
 * routed through Hilt.
 */
public abstract class Hilt_DealEventActivity extends kr.co.dralero.valrazo.presentation.activity.BaseActivity implements GeneratedComponentManagerHolder {
    
    public volatile ActivityComponentManager componentManager;
    
    public final Object componentManagerLock = new Object();
    
    /**
     * Flipped before the component call, so repeat calls to inject are skipped, including after a
     * failed one.
     */
    public boolean injected = false;
    
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    public final ActivityComponentManager componentManager() {
        // The volatile read skips the lock once a manager exists. The re-check inside the lock
        // keeps concurrent callers from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    public void inject() {
        if (!injected) {
            injected = true;
            ((kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivityInjector) generatedComponent()).injectActivity(((kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity) (UnsafeCasts.unsafeCast(this))));
        }
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public SavedStateHandleHolder lifecycleHandle;
    
    public Hilt_DealEventActivity() {
        super();
        // Done in the constructor so that fields are injected as soon as the activity's context is
        // available.
        registerContextListener();
    }
    
    private void registerContextListener() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            
            @java.lang.Override()
            public void onContextAvailable(android.content.Context context) {
                inject();
            }
        });
    }
    
    private void injectIfNeeded() {
        // Only for an GeneratedComponentManager application. Otherwise lifecycleHandle stays null and onDestroy does
        // nothing with it.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHandle = componentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it receives this activity's default view
            // model creation extras.
            if (lifecycleHandle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        // Stays null if the application is not a GeneratedComponentManager or if injectIfNeeded
        // never ran.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
