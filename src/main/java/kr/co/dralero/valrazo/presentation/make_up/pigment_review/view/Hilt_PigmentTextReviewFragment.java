/*
 * Base fragment that connects a PigmentTextReviewFragment to its dependency component through
 * PigmentTextReviewFragmentInjector. Both onAttach overrides create the context wrapper once and
 * then inject, and the injected flag keeps this to a single injection. The same wrapper backs
 * getContext and the cloned inflater, while a component manager built lazily under componentLock
 * answers generatedComponent.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

public abstract class Hilt_PigmentTextReviewFragment extends LoggingFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Written only by ensureContext and never cleared, so it survives detach.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link PigmentTextReviewFragment}.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Written together with componentContext; when true, getContext keeps returning the wrapper
   * after the base context disappears.
   */
  public boolean contextChecked;

  public boolean injected = false;

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link PigmentTextReviewFragment}
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The unsynchronized check keeps later calls cheap; the second check inside the lock prevents
    // two managers being created.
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
   * Injection entry point for {@link PigmentTextReviewFragment}
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((PigmentTextReviewFragmentInjector) generatedComponent()).inject(
          ((PigmentTextReviewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Example: with no base context and contextChecked false, null is returned. With a base
    // context, or with contextChecked true, the wrapper is returned and is created first if
    // needed.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      ensureContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that view models bound in the component can be created, and
    // other view models go to that superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If super.onAttach already ran onAttach(Activity), both of these calls return without doing
    // anything.
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get the component wrapper as their context; the superclass
    // inflater is left alone.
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
    // No wrapper yet means a first attach and the check passes; otherwise the wrapper's activity
    // must be this one, or an IllegalStateException with this message is thrown.
    dagger.hilt.internal.Preconditions.checkState(wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
