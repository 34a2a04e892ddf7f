package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k1_2;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class RankingActivityHiltBase extends BaseActivity implements a9.c_2 {
    public volatile y8.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public y8.h_2 savedComponentManager;
    public boolean injected = false;

    /**
     * The listener is registered in the constructor, so inject is tied to the context-available
     * callback.
     */
    public RankingActivityHiltBase() {
        setupContextAvailableListener();
    }

    /**
     * This is skipped unless the application implements a9.b_2. In that case savedComponentManager
     * stays null and onDestroy does nothing with it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof a9.b_2) {
            y8.h_2 savedStateHandleHolder = getComponentManager().b();
            this.savedComponentManager = savedStateHandleHolder;
            // Creation extras are passed on only when b() reports true.
            if (savedStateHandleHolder.b()) {
                this.savedComponentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void setupContextAvailableListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                RankingActivityHiltBase.this.inject();
            }
        });
    }

    public final y8.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public y8.a_2 createComponentManager() {
        return new y8.a_2(this);
    }

    /**
     * Only the first call injects. Later calls, including ones from the listener, return at once.
     */
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((RankingActivityNavigator) v()).injectRankingActivity((RankingActivity) a9.e_2.a(this));
    }

    @Override
    public k1_2.c_2 getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers activities whose injectIfNeeded skipped the assignment.
        y8.h_2 savedStateHandleHolder = this.savedComponentManager;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
