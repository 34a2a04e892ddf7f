/*
 * Wires dependency injection into RankingFragment's lifecycle. Either onAttach overload first
 * builds componentContext once and then calls inject(). inject() runs at most once and passes the
 * fragment, cast to RankingFragment, to the object from v(), cast to RankingFragmentNavigator. v()
 * reads from a component manager that is created lazily under componentManagerLock. getContext()
 * and onGetLayoutInflater() return contexts built with this fragment rather than the plain host
 * context.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k1_2;

import base.LoggingFragment;

public abstract class Hilt_RankingFragment extends LoggingFragment implements a9.c_2 {
    public ContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * volatile lets the unlocked null check in getComponentManager() see a fully built manager
     * that another thread published.
     */
    public volatile y8.g_2 componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the navigator call, so a second onAttach does not inject again.
     */
    public boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the context. Later calls keep it, even after a re-attach.
        if (this.componentContext == null) {
            this.componentContext = y8.g_2.b(super.getContext(), this);
            this.disableGetContextFallback = u8.a_2.a(super.getContext());
        }
    }

    public final y8.g_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked inside the lock so two threads that both saw null create just one
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public y8.g_2 createComponentManager() {
        return new y8.g_2(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((RankingFragmentNavigator) v()).injectRankingFragment((RankingFragment) a9.e_2.a(this));
    }

    @Override
    public Context getContext() {
        // Detached with the fallback enabled, this returns null. With disableGetContextFallback
        // true, it still goes on to hand out componentContext.
        if (super.getContext() == null && !this.disableGetContextFallback) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public k1_2.c_2 getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is built before inject(), so injected code already finds componentContext
        // set.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(y8.g_2.c(onGetLayoutInflater, this));
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes on the first attach, when componentContext is null, or when the stored
        // context leads back to this same activity.
        a9.d_2.d(contextWrapper == null || y8.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
