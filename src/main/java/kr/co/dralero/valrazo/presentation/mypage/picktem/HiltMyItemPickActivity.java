package kr.co.dralero.valrazo.presentation.mypage.picktem;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.a_2;
import y8.h_2;

/**
 * Base for MyItemPickActivity. It follows the same sequence: inject on context availability, then
 * set up componentManager in onCreate.
 */
public abstract class HiltMyItemPickActivity extends BaseActivity implements a9.c_2 {
    public h_2 componentManager;

    public final Object componentLock = new Object();

    public volatile a_2 componentManagerCache;

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    public HiltMyItemPickActivity() {
        // Registered in the constructor so the callback exists before the context is available.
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
     * The && short-circuits, so componentManager stays null unless the application is an a9.b_2.
     * c() runs only when b() is also true.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof a9.b_2
                && (this.componentManager = getComponentManager().b()).b()) {
            this.componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    public final a_2 getComponentManager() {
        // The outer check skips the lock once the value is cached. The inner check plus volatile
        // ensures only one value is ever created and seen.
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
            // Setting the flag first means a failed inject leaves injected true, so later calls do
            // nothing.
            injected = true;
            MyItemPickActivityInjector injector =
                    ((MyItemPickActivityInjector) v());
            MyItemPickActivity activity =
                    (MyItemPickActivity) a9.e_2.a(this);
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
        // componentManager was assigned only for an a9.b_2 application, hence the null check.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
