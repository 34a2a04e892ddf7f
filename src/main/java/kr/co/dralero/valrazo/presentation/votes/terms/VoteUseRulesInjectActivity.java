package kr.co.dralero.valrazo.presentation.votes.terms;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Injects VoteUseRulesActivity at most once, on the first context. Because inject casts to that
 * class, the runtime object must be one.
 */
public abstract class VoteUseRulesInjectActivity extends BaseActivity implements a9.c_2 {
    public volatile y8.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public y8.h_2 savedStateHolder;

    public VoteUseRulesInjectActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                VoteUseRulesInjectActivity.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        if (this.getApplication() instanceof a9.b_2) {
            y8.h_2 holder = this.getComponentManager().b();
            this.savedStateHolder = holder;
            if (holder.b()) {
                this.savedStateHolder.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked: the lock is taken only while the field is null, so createComponentManager
     * runs at most once per instance.
     */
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
        // Setting the flag first keeps a re-entrant call from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((VoteUseRulesActivityInjector) this.v())
                    .injectVoteUseRulesActivity((VoteUseRulesActivity) a9.e_2.a(this));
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
