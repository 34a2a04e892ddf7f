package kr.co.dralero.valrazo.presentation.event.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import a9.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.ActivityComponentManager;
import y8.SavedStateHandleHolder;

/**
 * Base for TodayBenefitsActivity. It creates the component on demand and injects fields once, as
 * soon as a context is available.
 */
public abstract class HiltTodayBenefitsActivity
        extends BaseActivity implements a9.c_2 {
    public SavedStateHandleHolder lifecycleHelper;

    /**
     * Volatile so the unlocked read in componentManager() never sees a partly built object.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set first, so a repeated context callback cannot inject twice. Injection that throws is not
     * retried.
     */
    public boolean injected = false;

    public HiltTodayBenefitsActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Registered in the constructor so injection happens inside super.onCreate, before
        // subclass onCreate code reads injected fields.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Body runs only for an a9.b_2 application; otherwise lifecycleHelper stays null.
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
            // ClassCastException if the component lacks this interface.
            TodayBenefitsActivityInjector activityInjector =
                    (TodayBenefitsActivityInjector) v();
            activityInjector.injectTodayBenefitsActivity(
                    (TodayBenefitsActivity) UnsafeCasts.a(this));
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
        // null when injectIfNeeded skipped its body.
        if (lifecycleHelper != null) {
            lifecycleHelper.a();
        }
    }

    @Override
    public final Object v() {
        return componentManager().v();
    }
}
