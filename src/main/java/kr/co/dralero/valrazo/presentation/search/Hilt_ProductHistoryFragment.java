package kr.co.dralero.valrazo.presentation.search;

import a9.d_2;
import a9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.common.fragment.EditControlFragment;

import y8.g_2;

/**
 * Base for ProductHistoryFragment that builds the component manager lazily, wraps the host context
 * once and injects at most once.
 */
public abstract class Hilt_ProductHistoryFragment extends EditControlFragment
    implements a9.c_2 {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  /**
   * Volatile so the unlocked null check in getComponentManager never sees a partly constructed
   * manager.
   */
  public volatile g_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject is called, so a nested injectFragment call during injection returns at once.
   */
  public boolean injected = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      contextInjected = u8.a_2.a(super.getContext());
    }
  }

  /**
   * Returns this Fragment's component manager, creating it once under {@link #componentLock}.
   */
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses can override for custom component manager creation.
   */
  public g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * Injects the Fragment once. This is in a separate method to be able to be called from {@link
   * #onAttach(Activity)} and {@link #onAttach(Context)}.
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((ProductHistoryFragmentComponent) v()).inject(((ProductHistoryFragment) (e_2.a(this))));
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, return null unless contextInjected was set.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    // With a null host this is reached only when contextInjected is true, so the earlier wrapper
    // is returned.
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.b(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater into the component's context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Holds only if no wrapper exists yet or g_2.d of the wrapper is this same activity; attaching
    // to a different activity makes it false.
    d_2.d(
      wrapper == null || g_2.d(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
