package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

/**
 * Same attach and injection rules as the other fragment bases here. The concrete fragment must be
 * a SyroRexUploadCompleteFragment.
 */
public abstract class Hilt_SyroRexUploadCompleteFragment extends LoggingFragment
    implements a9.c_2 {

  /**
   * Once set it is not replaced, so the wrapper stays tied to the first host activity.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link SyroRexUploadCompleteFragment}.
   */
  public volatile y8.g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean contextChecked;

  /**
   * Plain boolean; it is read and written only from the attach callbacks shown.
   */
  public boolean injected = false;

  /**
   * Sets contextChecked only on the call that creates the wrapper. Later calls leave both fields
   * unchanged.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = y8.g_2.b(super.getContext(), this);
      contextChecked = u8.a_2.a(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link SyroRexUploadCompleteFragment}
   */
  public final y8.g_2 getComponentManager() {
    // The volatile read outside the lock lets already-built managers skip locking.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Injection entry point for {@link SyroRexUploadCompleteFragment}
   */
  public void injectFragment() {
    // One-shot: the flag is raised before the injector call, so a throw there is not retried.
    if (!injected) {
      injected = true;
      ((SyroRexUploadCompleteFragmentInjector) v()).inject(
          ((SyroRexUploadCompleteFragment) a9.e_2.a(this)));
    }
  }

  @Override
  public Context getContext() {
    // This matches the base fragment's null before attach when contextChecked is false.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      ensureContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // ensureContext depends on the base context that super.onAttach sets up.
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater from super is cloned rather than changed, so other users of it are unaffected.
    return inflater.cloneInContext(y8.g_2.c(inflater, this));
  }

  /**
   * Returns the component from the component manager.
   */
  @Override
  public final Object v() {
    return getComponentManager().v();
  }

  /**
   * on an attach callback, we will inject here.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // Reattaching to another activity trips this check. The same activity passes.
    a9.d_2.d(wrapperContext == null || y8.g_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
