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
 * a PigmentProductSearchFragment.
 */
public abstract class Hilt_PigmentProductSearchFragment extends LoggingFragment
    implements a9.c_2 {

  /**
   * Built lazily by ensureContext and kept until the instance is gone.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link PigmentProductSearchFragment}.
   */
  public volatile y8.g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean contextChecked;

  /**
   * Guards against a second injection when both onAttach overloads run for one attach.
   */
  public boolean injected = false;

  /**
   * Reads super.getContext() twice. Both reads must happen after attach for the wrapper to have a
   * base.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = y8.g_2.b(super.getContext(), this);
      contextChecked = u8.a_2.a(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link PigmentProductSearchFragment}
   */
  public final y8.g_2 getComponentManager() {
    // The lock is taken only while the manager is still null, so later calls cost one volatile
    // read.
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
   * Injection entry point for {@link PigmentProductSearchFragment}
   */
  public void injectFragment() {
    // Setting the flag first makes injection one-shot, even if the injector throws.
    if (!injected) {
      injected = true;
      ((PigmentProductSearchFragmentInjector) v()).inject(
          ((PigmentProductSearchFragment) a9.e_2.a(this)));
    }
  }

  @Override
  public Context getContext() {
    // A fragment that is not attached yet, with contextChecked false, yields null rather than a
    // wrapper.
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
    // The order is base attach, then wrapper, then injection, so injected code can use
    // getContext().
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
    // The wrapper is compared against the new activity. A first attach, with no wrapper yet,
    // always passes.
    a9.d_2.d(wrapperContext == null || y8.g_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
