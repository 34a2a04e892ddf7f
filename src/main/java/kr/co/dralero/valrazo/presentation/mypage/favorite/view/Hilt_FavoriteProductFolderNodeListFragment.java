package kr.co.dralero.valrazo.presentation.mypage.favorite.view;

import a9.c_2;
import a9.d_2;
import a9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.common.fragment.FolderNodeListFragment;

/**
 * Base for FavoriteProductFolderNodeListFragment. It wraps its context, injects members on attach
 * and rejects reattaching to a different activity.
 */
public abstract class Hilt_FavoriteProductFolderNodeListFragment extends FolderNodeListFragment implements c_2 {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile y8.g_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initContext() {
        // Built only once. Later calls keep the first wrapper and the contextInjected value read
        // at that time.
        if (componentContext == null) {
            componentContext = y8.g_2.b(super.getContext(), this);
            contextInjected = u8.a_2.a(super.getContext());
        }
    }

    public final y8.g_2 getComponentManager() {
        // Double-checked locking so concurrent callers share one component manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public y8.g_2 createComponentManager() {
        return new y8.g_2(this);
    }

    // Injects the fragment's members once, through the generated component
    public void inject() {
        if (!injected) {
            // The flag is set first, so the other onAttach overload or a repeated attach skips
            // injection.
            injected = true;
            FavoriteProductFolderNodeListFragmentInjector injector = ((FavoriteProductFolderNodeListFragmentInjector) v());
            FavoriteProductFolderNodeListFragment fragment = e_2.a(this);
            injector.injectFavoriteProductFolderNodeListFragment(fragment);
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    @Override
    public Context getContext() {
        // Returns null while there is no host context, unless an earlier initContext set
        // contextInjected to true.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes only when no wrapper exists yet, or when y8.g_2.d of the wrapper is this same
        // activity.
        d_2.d(wrapper == null || y8.g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone get the context from y8.g_2.c.
        return inflater.cloneInContext(y8.g_2.c(inflater, this));
    }
}
