package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.a_2;
import y8.h_2;

/**
 * Base for PigmentImageGalleryActivity. Fields are injected from the context-available callback,
 * and onCreate sets up componentManager.
 */
public abstract class HiltPigmentImageGalleryActivity extends BaseActivity implements a9.c_2 {
    public h_2 componentManager;

    public final Object componentLock = new Object();

    public volatile a_2 componentManagerCache;

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    public HiltPigmentImageGalleryActivity() {
        // The listener is added in the constructor so it is registered before a context exists.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * componentManager is left null unless the application is an a9.b_2. When b() is false it is
     * assigned, but c() is skipped.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof a9.b_2
                && (this.componentManager = getComponentManager().b()).b()) {
            this.componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    public final a_2 getComponentManager() {
        // Double-checked locking. Volatile publishes the cached value, and the inner check
        // prevents concurrent callers from building two.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    public void injectActivity() {
        if (!injected) {
            // Setting the flag before inject means injection never repeats, even after a failure.
            injected = true;
            PigmentImageGalleryActivityInjector injector =
                    ((PigmentImageGalleryActivityInjector) v());
            // e_2.a(this) must be a PigmentImageGalleryActivity or the cast throws
            // ClassCastException.
            PigmentImageGalleryActivity activity =
                    (PigmentImageGalleryActivity) a9.e_2.a(this);
            injector.inject(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(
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
        // Null unless injectIfNeeded saw an a9.b_2 application.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
