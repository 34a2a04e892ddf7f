/*
 * Bottom-sheet dialog base that injects dependencies through Hilt. Each onAttach overload builds
 * componentContext once, using FragmentComponentManager, and then calls inject(). inject() runs at
 * most once: it casts the generated component to RankingDetailFragmentNavigator and passes the
 * fragment, cast to CategoryBottomDialogFragment, to injectRankingDetailFragment. The
 * FragmentComponentManager is created lazily with double-checked locking on componentManagerLock.
 * getContext() returns componentContext rather than the host context. The default ViewModel
 * factory is Hilt's fragment factory, which wraps the superclass factory.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class RankingDetailBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * volatile makes the lock-free read in componentManager() see a completely built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stays true after the first injection, so later attaches skip injecting.
     */
    public boolean injected = false;

    private void initializeComponentContext() {
        // Built once; disableGetContextFallback is read from the context present at that first
        // attach.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The second null check inside the lock prevents two managers when two threads
                    // race on first use.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((RankingDetailFragmentNavigator) generatedComponent()).injectRankingDetailFragment(UnsafeCasts.<CategoryBottomDialogFragment>unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // When detached, this returns null unless the fallback is disabled; in that case it still
        // returns the stored componentContext.
        if (super.getContext() == null && !this.disableGetContextFallback) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper is prepared before inject() so injected members can rely on
        // getContext().
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that dialog views see the context from FragmentComponentManager.createContextWrapper instead of the
        // host's.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on first use through componentManager().
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails with the given message if the fragment was already attached to a different
        // activity; the first attach passes because componentContext is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
