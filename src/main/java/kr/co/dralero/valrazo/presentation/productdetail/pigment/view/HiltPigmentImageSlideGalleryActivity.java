/*
 * Hilt base for PigmentImageSlideGalleryActivity. The constructor adds a context-available
 * listener whose injectActivity call injects once through the generated component cast to
 * PigmentImageSlideGalleryActivityInjector. That component comes from an ActivityComponentManager
 * built lazily under componentLock. onCreate passes the default view-model creation extras to an
 * invalid SavedStateHandleHolder, and onDestroy clears the holder.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltPigmentImageSlideGalleryActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Holds the SavedStateHandleHolder, a different member from the componentManager() method that
     * returns the ActivityComponentManager.
     */
    public SavedStateHandleHolder componentManager;

    public final Object componentLock = new Object();

    /**
     * volatile backing field for the double-checked locking in componentManager().
     */
    public volatile ActivityComponentManager componentManagerCache;

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    public HiltPigmentImageSlideGalleryActivity() {
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * The assignment sits inside the && condition, so componentManager stays null for an
     * application that is not an dagger.hilt.internal.GeneratedComponentManager. c() also requires b() to be true.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager
                && (this.componentManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The first check avoids locking once the manager is built; the second check under
     * componentLock prevents a second manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public ActivityComponentManager createComponentManager() {
        // Called only while componentManagerCache is still null.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before inject, so a throwing inject isn't retried.
            injected = true;
            PigmentImageSlideGalleryActivityInjector injector =
                    ((PigmentImageSlideGalleryActivityInjector) generatedComponent());
            // Throws ClassCastException unless this object is a PigmentImageSlideGalleryActivity.
            PigmentImageSlideGalleryActivity activity =
                    (PigmentImageSlideGalleryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory falls back to the superclass default for view models it doesn't
        // provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded didn't assign it, which happens for an application that isn't a
        // GeneratedComponentManager.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
