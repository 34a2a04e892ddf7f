/*
 * Base fragment that connects a PigmentProductSearchFragment to its dependency component through
 * PigmentProductSearchFragmentInjector. On attach it wraps the host context once and injects once,
 * and the shared injected flag makes the second onAttach path a no-op. That wrapper becomes the
 * fragment's context and the inflater's context, and a lazily created component manager supplies
 * generatedComponent.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

public abstract class Hilt_PigmentProductSearchFragment extends LoggingFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Stays null until the first attach or the first getContext call with a base context present.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link PigmentProductSearchFragment}.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean contextChecked;

  /**
   * Flipped before the component call, so a second attach callback never injects twice.
   */
  public boolean injected = false;

  private void ensureContext() {
    // The body runs once; the wrapper is built from whatever host context super.getContext()
    // returns at that moment.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link PigmentProductSearchFragment}
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Injection entry point for {@link PigmentProductSearchFragment}
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((PigmentProductSearchFragmentInjector) generatedComponent()).inject(
          ((PigmentProductSearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and contextChecked is false, so null
    // comes back. Once attached, the wrapper is returned. After detach, null comes back unless
    // contextChecked was set to true.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      ensureContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment factory from Hilt wraps the superclass factory, so component-bound view models
    // are created from it and others go to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The superclass inflater is untouched; only the clone carries the component wrapper.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component from the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * on an attach callback, we will inject here.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A wrapper from an earlier attach must belong to this same activity; a fragment re-attached
    // to a different activity makes checkState throw IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
