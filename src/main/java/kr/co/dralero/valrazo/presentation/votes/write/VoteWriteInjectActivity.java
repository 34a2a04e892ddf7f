package kr.co.dralero.valrazo.presentation.votes.write;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Injects VoteWriteActivity at most once, when a context first becomes available. Because inject
 * casts to that class, the runtime object must be one.
 */
public abstract class VoteWriteInjectActivity extends BaseActivity implements a9.c_2 {
    /**
     * Volatile is required for the unlocked null check in getComponentManager to see a fully
     * constructed value.
     */
    public volatile y8.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public y8.h_2 savedStateHolder;

    public VoteWriteInjectActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                VoteWriteInjectActivity.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // A holder exists only under this application type. Elsewhere the field stays null and
        // onDestroy skips cleanup.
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
        // The flag flips before injecting, so repeated context callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((VoteWriteActivityInjector) this.v())
                    .injectVoteWriteActivity((VoteWriteActivity) a9.e_2.a(this));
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
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }

    @Override
    public final Object v() {
        return this.getComponentManager().v();
    }
}
