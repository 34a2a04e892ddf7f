package kr.co.dralero.valrazo.presentation.votes.myquestion;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Injects VoteMyQuestionActivity once, when its context first becomes available. The cast in
 * inject requires the runtime object to be that class.
 */
public abstract class VoteMyQuestionInjectActivity extends BaseActivity implements a9.c_2 {
    /**
     * Volatile, so the unlocked read in getComponentManager never sees a partly built instance.
     */
    public volatile y8.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public y8.h_2 savedStateHolder;

    public VoteMyQuestionInjectActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                VoteMyQuestionInjectActivity.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // Without this application type no holder is made and the field stays null. onDestroy
        // checks for that.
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
        // The flag is set before the call, so a repeat or re-entrant call returns at once.
        if (!this.injected) {
            this.injected = true;
            ((VoteMyQuestionActivityInjector) this.v())
                    .injectVoteMyQuestionActivity((VoteMyQuestionActivity) a9.e_2.a(this));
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
