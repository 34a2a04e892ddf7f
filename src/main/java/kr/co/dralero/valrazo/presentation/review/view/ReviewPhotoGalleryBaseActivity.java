/*
 * Abstract activity base that wires Hilt injection into ReviewPhotoGalleryActivity. A
 * context-available listener registered in the constructor drives injectOnce. onCreate then
 * fetches the SavedStateHandleHolder from the component manager and supplies view-model creation
 * extras when it is invalid; onDestroy clears it. The component manager is created on first demand
 * and reused for injection, the holder lookup and generatedComponent().
 */
package kr.co.dralero.valrazo.presentation.review.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ReviewPhotoGalleryBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder  {
    /**
     * Volatile, so the unlocked null check in componentManager() only ever sees null or a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;

    /**
     * Set only in onCreate and read in onDestroy, where a null value skips clear().
     */
    public SavedStateHandleHolder componentManager2;

    public final Object componentManagerLock = new Object();

    /**
     * Plain boolean checked and set by injectOnce; it is never reset, so injection happens at most
     * once per instance.
     */
    public boolean injected = false;

    public ReviewPhotoGalleryBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Injection runs as soon as the activity has a context.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    private void injectIfNeeded() {
        // Without an dagger.hilt.internal.GeneratedComponentManager application componentManager2 stays null, and onDestroy then skips its
        // call.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            componentManager2 = componentManager().getSavedStateHandleHolder();
            if(componentManager2.isInvalid()) {
                componentManager2.setExtras(getDefaultViewModelCreationExtras());
            }

        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            // Entered only while the field is null; the inner check covers a thread that was
            // waiting on the lock while another created the manager.
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * generatedComponent() must return a ReviewPhotoGalleryInjector, or the cast in this method throws
     * ClassCastException.
     */
    public void injectOnce() {
        if (injected) {
            return;
        }
        // Setting the flag first means a throwing inject is not retried. The cast of this must
        // match ReviewPhotoGalleryActivity, or the inject call throws ClassCastException.
        injected = true;
        ((ReviewPhotoGalleryInjector) generatedComponent()).inject(UnsafeCasts.<ReviewPhotoGalleryActivity>unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager2 != null) {
            componentManager2.clear();
        }

    }
}
