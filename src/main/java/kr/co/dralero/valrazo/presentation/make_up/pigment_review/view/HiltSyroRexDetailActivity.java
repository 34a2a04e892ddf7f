/*
 * Base activity that injects its subclass's members from a Hilt activity component and ties Hilt's
 * saved-state holder to the activity lifecycle. The constructor registers a context-available
 * callback that calls inject(), so members are ready once super.onCreate returns. onCreate then
 * fetches the holder, and onDestroy clears it. The component manager is created lazily and shared
 * by every later call.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class HiltSyroRexDetailActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked read in componentManager() is safe across threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays null unless the Application is a Hilt component manager, so onDestroy checks it before
     * clearing.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHelper;
    public boolean injected = false;

    public HiltSyroRexDetailActivity() {
        // Registered at construction, so injection follows the activity's context becoming
        // available rather than any later call.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initViewModels() {
        // A non-Hilt Application skips the holder entirely.
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.viewModelHelper = this.componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default creation extras.
            if (this.viewModelHelper.isInvalid()) {
                this.viewModelHelper.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    // Lazily creates the component manager with double-checked locking
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before the cast, so only the first inject() reaches the component, which must
            // implement SyroRexDetailActivityInjector.
            this.injected = true;
            ((SyroRexDetailActivityInjector)this.generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which time the context callback has injected members.
        this.initViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.viewModelHelper != null) {
            // Releases the holder fetched in initViewModels.
            this.viewModelHelper.clear();
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
}
