package kr.co.dralero.valrazo.presentation.event.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import a9.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.ActivityComponentManager;
import y8.SavedStateHandleHolder;

/**
 * Base for AdEventContentActivity. The component is created on first use, and fields are injected
 * once as soon as a context exists.
 */
public abstract class HiltAdEventContentActivity
        extends BaseActivity implements a9.c_2 {

    public SavedStateHandleHolder lifecycleHelper;

    /**
     * Volatile so the unlocked check in componentManager() sees only a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set ahead of injection, so repeated callbacks cannot inject twice. If injection throws, it
     * is not retried.
     */
    public boolean injected = false;

    public HiltAdEventContentActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Registered from the constructor so injection runs within super.onCreate, ahead of
        // subclass onCreate logic.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Skipped unless the application is an a9.b_2, which leaves lifecycleHelper null.
        if (getApplication() instanceof a9.b_2) {
            lifecycleHelper = componentManager().b();
            if (lifecycleHelper.b()) {
                lifecycleHelper.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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
            // ClassCastException if the component does not implement this interface.
            AdEventContentActivityInjector activityInjector =
                    (AdEventContentActivityInjector) v();
            activityInjector.injectAdEventContentActivity(
                    (AdEventContentActivity) UnsafeCasts.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // null whenever injectIfNeeded skipped its body.
        if (lifecycleHelper != null) {
            lifecycleHelper.a();
        }
    }

    @Override
    public final Object v() {
        return componentManager().v();
    }
}
