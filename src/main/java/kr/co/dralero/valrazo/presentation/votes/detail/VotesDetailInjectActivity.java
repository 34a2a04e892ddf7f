package kr.co.dralero.valrazo.presentation.votes.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Injects VotesDetailActivity once, when its context becomes available. The cast in inject
 * requires the runtime object to be a VotesDetailActivity.
 */
public abstract class VotesDetailInjectActivity extends BaseActivity implements a9.c_2 {
    /**
     * Volatile, so threads that skip the lock below see a fully built instance.
     */
    public volatile y8.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public y8.h_2 savedStateHolder;

    public VotesDetailInjectActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                VotesDetailInjectActivity.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // Only this application type gets a holder. Otherwise the field stays null, which
        // onDestroy checks.
        if (this.getApplication() instanceof a9.b_2) {
            y8.h_2 holder = this.getComponentManager().b();
            this.savedStateHolder = holder;
            if (holder.b()) {
                this.savedStateHolder.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final y8.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public y8.a_2 createComponentManager() {
        return new y8.a_2(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a repeated or re-entrant call returns at once.
            this.injected = true;
            ((VotesDetailActivityInjector) this.v())
                    .injectVotesDetailActivity((VotesDetailActivity) a9.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application check in onCreate did not pass.
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }

    @Override
    public final Object v() {
        return this.getComponentManager().v();
    }
}
