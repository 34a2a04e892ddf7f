package kr.co.dralero.valrazo.presentation.sign.signin.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import a9.c_2;
import a9.d_2;
import a9.e_2;
import base.LoggingFragment;
import y8.g_2;

/**
 * v() delegates to the component manager, and attach-time injection casts its result to
 * OldUserModifyStepTwoFragmentInjector.
 */
public abstract class Hilt_OldUserModifyStepTwoFragment extends LoggingFragment implements c_2 {
  public volatile g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public Hilt_OldUserModifyStepTwoFragment() {
  }

  /**
   * Only the first call builds the wrapper; later attaches reuse it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = u8.a_2.a(super.getContext());
    }
  }

  // Lazily creates the component manager under a lock.
  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so concurrent callers create one manager; volatile publishes it
        // fully built.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public g_2 createComponentManager() {
    return new g_2(this);
  }

  // Injects the fragment's members only once.
  public void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call does nothing.
      injected = true;
      ((OldUserModifyStepTwoFragmentInjector) v()).injectOldUserModifyStepTwoFragment(
          (OldUserModifyStepTwoFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Runs before the cache is filled, so the first attach always passes and a re-attach to
    // another activity fails.
    d_2.d(
        wrappedActivity == null
            || g_2.d(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads may run for one attach; the cache and the injected flag turn repeats into
    // no-ops.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public Context getContext() {
    // Flag unset: a detached fragment returns null. Flag set: the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
