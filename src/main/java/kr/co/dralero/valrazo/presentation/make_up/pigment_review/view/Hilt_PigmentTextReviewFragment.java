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
 * a PigmentTextReviewFragment.
 */
public abstract class Hilt_PigmentTextReviewFragment extends LoggingFragment
    implements a9.c_2 {

  /**
   * Created on first need and never cleared, so it outlives a detach.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link PigmentTextReviewFragment}.
   */
  public volatile y8.g_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Written once, alongside the wrapper, and consulted on every getContext() call.
   */
  public boolean contextChecked;

  public boolean injected = false;

  /**
   * The wrapper is built once; later calls with a different base context reuse it.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = y8.g_2.b(super.getContext(), this);
      contextChecked = u8.a_2.a(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link PigmentTextReviewFragment}
   */
  public final y8.g_2 getComponentManager() {
    // The check is repeated under componentLock so that concurrent first calls create a single
    // manager.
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
   * Injection entry point for {@link PigmentTextReviewFragment}
   */
  public void injectFragment() {
    // The flag is raised before calling the injector, so repeated attaches and a failed call never
    // inject twice.
    if (!injected) {
      injected = true;
      ((PigmentTextReviewFragmentInjector) v()).inject(
          ((PigmentTextReviewFragment) a9.e_2.a(this)));
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only while unattached with contextChecked false; the wrapper is returned in
    // every other case.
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
    // The wrapper can only be built after the base attach has supplied a context.
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater passed down from super unchanged.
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
    // Attaching this instance to a second, different activity is refused here.
    a9.d_2.d(wrapperContext == null || y8.g_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
