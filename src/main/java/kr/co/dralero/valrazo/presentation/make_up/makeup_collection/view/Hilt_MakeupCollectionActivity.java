/*
 * Supplies this activity's Hilt component on first use and routes default ViewModel creation
 * through Hilt's activity factory. It also ties a saved-state holder to the activity's lifetime:
 * onCreate fetches it after super.onCreate, and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for MakeupCollectionActivity: the activity component its Hilt fragments are injected from. The activity
 * itself has no injected members.
 */
public abstract class Hilt_MakeupCollectionActivity extends kr.co.dralero.valrazo.presentation.activity.BaseActivity implements GeneratedComponentManagerHolder {
    
    /**
     * Set at most once, by componentManager(); volatile so a thread that reads it as non-null also
     * sees the finished manager.
     */
    public volatile ActivityComponentManager componentManager;
    
    public final Object componentManagerLock = new Object();
    
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check keeps two racing threads from each creating one.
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
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public SavedStateHandleHolder lifecycleHandle;
    
    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the application holds a component; otherwise lifecycleHandle stays null and
        // onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHandle = componentManager().getSavedStateHandleHolder();
            // A holder reported invalid is given this activity's default creation extras.
            if (lifecycleHandle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
