/*
 * Base activity that wires ConditionCheckWebActivity into Hilt injection. The constructor
 * registers a context-available listener that calls inject. inject casts the lazily created
 * component to ConditionCheckWebActivityInjector and fills the fields once. onCreate then fetches
 * the SavedStateHandleHolder used for view models, onDestroy clears it, and the view model factory
 * goes through Hilt.
 */
package kr.co.dralero.valrazo.presentation.conditioncheck;

public abstract class Hilt_ConditionCheckWebActivity extends kr.co.dralero.valrazo.presentation.activity.BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    
    public final Object componentManagerLock = new Object();
    
    /**
     * Set before the component call, so later calls to inject do nothing, even if that call threw.
     */
    public boolean injected = false;
    
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @java.lang.Override()
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field: at most one manager is created per
        // activity, even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
    
    public void inject() {
        if (!injected) {
            injected = true;
            ((kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivityInjector) generatedComponent()).injectActivity(((kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivity) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this))));
        }
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;
    
    public Hilt_ConditionCheckWebActivity() {
        super();
        // Registered in the constructor so that injection runs as soon as the activity's context
        // becomes available.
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
        // Runs only when the application is a GeneratedComponentManager. Otherwise lifecycleHandle
        // stays null and onDestroy skips it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            lifecycleHandle = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default view model creation extras.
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
        // Null when the application is not a GeneratedComponentManager, or when onCreate never
        // reached injectIfNeeded.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
