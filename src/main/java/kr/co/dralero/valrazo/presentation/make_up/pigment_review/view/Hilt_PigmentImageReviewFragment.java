package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

/**
 * Same attach and injection rules as the other fragment bases here. Only the injector interface
 * and the target type differ.
 */
public abstract class Hilt_PigmentImageReviewFragment extends LoggingFragment
    implements a9.c_2 {

  /**
   * Never reset; it holds the wrapper from the first attach for the life of the instance.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link PigmentImageReviewFragment}.
   */
  public volatile y8.g_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Filled together with componentContext, and read by getContext() to decide whether to return
   * null.
   */
  public boolean contextChecked;

  public boolean injected = false;

  /**
   * A null check guards the wrapper creation, so it happens once. Later base context changes are
   * not picked up.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = y8.g_2.b(super.getContext(), this);
      contextChecked = u8.a_2.a(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link PigmentImageReviewFragment}
   */
  public final y8.g_2 getComponentManager() {
    // The second null check runs under the lock, so only one manager is ever assigned.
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
   * Injection entry point for {@link PigmentImageReviewFragment}
   */
  public void injectFragment() {
    // The cast of a9.e_2.a(this) to PigmentImageReviewFragment fails for any other subclass.
    if (!injected) {
      injected = true;
      ((PigmentImageReviewFragmentInjector) v()).inject(
          ((PigmentImageReviewFragment) a9.e_2.a(this)));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and contextChecked is false. Otherwise it
    // returns the cached or newly built wrapper.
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
    // The base attach runs first; ensureContext needs super.getContext() to be set.
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone, so the inflater produced by super keeps its own context.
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
    // Fails if this instance is attached again to a different activity, since componentContext
    // still points at the old one.
    a9.d_2.d(wrapperContext == null || y8.g_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
