package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.a_2;
import y8.h_2;

/**
 * Base for PigmentImageSlideGalleryActivity. The pattern is the same: inject once from the context
 * callback, then set up componentManager in onCreate.
 */
public abstract class HiltPigmentImageSlideGalleryActivity extends BaseActivity implements a9.c_2 {
    public h_2 componentManager;

    public final Object componentLock = new Object();

    public volatile a_2 componentManagerCache;

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    public HiltPigmentImageSlideGalleryActivity() {
        // Registered during construction so injection runs as soon as a context becomes available.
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
     * The assignment sits inside the && condition, so componentManager stays null for an
     * application that is not an a9.b_2. c() also requires b() to be true.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof a9.b_2
                && (this.componentManager = getComponentManager().b()).b()) {
            this.componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    public final a_2 getComponentManager() {
        // The outer null check avoids locking on every call. The inner check under componentLock
        // and the volatile field keep creation to one instance.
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
            // Flag first: a repeated callback, or an inject that throws, never injects twice.
            injected = true;
            PigmentImageSlideGalleryActivityInjector injector =
                    ((PigmentImageSlideGalleryActivityInjector) v());
            // e_2.a(this) must be a PigmentImageSlideGalleryActivity or the cast throws
            // ClassCastException.
            PigmentImageSlideGalleryActivity activity =
                    (PigmentImageSlideGalleryActivity) a9.e_2.a(this);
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
        // Guards against the case where componentManager was never assigned in injectIfNeeded.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
