/*
 * Hilt base for PigmentImageGalleryActivity. A listener added in the constructor calls
 * injectActivity when the context is available, and it injects once through the generated
 * component cast to PigmentImageGalleryActivityInjector. The component comes from an
 * ActivityComponentManager created lazily under componentLock. After super.onCreate the
 * SavedStateHandleHolder gets the default view-model creation extras if it is invalid, and
 * onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltPigmentImageGalleryActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Shares its name with the componentManager() method but is a separate member holding the
     * SavedStateHandleHolder.
     */
    public SavedStateHandleHolder componentManager;

    public final Object componentLock = new Object();

    /**
     * Backs componentManager(); volatile so unlocked reads see a fully built manager.
     */
    public volatile ActivityComponentManager componentManagerCache;

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    public HiltPigmentImageGalleryActivity() {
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
     * componentManager is left null unless the application is an dagger.hilt.internal.GeneratedComponentManager. When b() is false it is
     * assigned, but c() is skipped.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager
                && (this.componentManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Satisfies GeneratedComponentManagerHolder; the inner check under componentLock keeps two
     * threads from each creating a manager.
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
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!injected) {
            // Set first, so an exception from inject is not followed by another attempt.
            injected = true;
            PigmentImageGalleryActivityInjector injector =
                    ((PigmentImageGalleryActivityInjector) generatedComponent());
            // Throws ClassCastException unless this object is a PigmentImageGalleryActivity.
            PigmentImageGalleryActivity activity =
                    (PigmentImageGalleryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to Hilt's activity factory for view models Hilt
        // doesn't supply.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, so the holder is handled only once the superclass has
        // created the activity.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null unless injectIfNeeded saw an dagger.hilt.internal.GeneratedComponentManager application.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
