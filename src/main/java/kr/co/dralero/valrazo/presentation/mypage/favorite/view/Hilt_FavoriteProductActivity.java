package kr.co.dralero.valrazo.presentation.mypage.favorite.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import a9.c_2;
import a9.e_2;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.h_2;

/**
 * Base for FavoriteProductActivity. It injects members once a context exists and keeps the
 * saved-state holder from create through destroy.
 */
public abstract class Hilt_FavoriteProductActivity extends BaseActivity implements c_2 {
    public h_2 savedStateHandleHolder;
    public volatile y8.a_2 activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_FavoriteProductActivity() {
        super();
        // Registered in the constructor so that injection runs as soon as the context first
        // becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof a9.b_2) {
            savedStateHandleHolder = getActivityComponentManager().b();
            // Hands the default view model creation extras to the holder when it asks for them
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final y8.a_2 getActivityComponentManager() {
        // Double-checked locking: the volatile field and the second check under the lock mean only
        // one manager is ever created, even with concurrent callers.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    public y8.a_2 createActivityComponentManager() {
        return new y8.a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }

    // Injects the activity's members once, through the generated component
    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated or re-entrant call does nothing.
            injected = true;
            FavoriteProductActivityInjector injector = (FavoriteProductActivityInjector) v();
            FavoriteProductActivity activity = e_2.a(this);
            injector.injectFavoriteProductActivity(activity);
        }
    }

    @Override
    public final Object v() {
        return getActivityComponentManager().v();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. The holder stays null unless the application is an a9.b_2.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when the application check in onCreate did not match.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
