/*
 * Base fragment that connects an EventCompleteFragment to its dependency component. Each onAttach
 * override first builds a wrapper around the host context and then injects through
 * EventCompleteFragmentInjector. Because super.onAttach(context) can itself call
 * onAttach(Activity), the injected flag limits this to one injection. getContext and
 * onGetLayoutInflater hand out that wrapper, and generatedComponent goes through a component
 * manager created lazily under componentLock.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

public abstract class Hilt_EventCompleteFragment extends LoggingFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Built once by ensureContext and never reset, so the same wrapper is kept through detach and
   * re-attach.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link EventCompleteFragment}.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * True when the get-context fix is disabled for this context; getContext then keeps returning
   * the wrapper after the base context is gone.
   */
  public boolean contextChecked;

  /**
   * Set before the component call, so whichever onAttach runs second skips injection.
   */
  public boolean injected = false;

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link EventCompleteFragment}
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
   * Injection entry point for {@link EventCompleteFragment}
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((EventCompleteFragmentInjector) generatedComponent()).inject(
          ((EventCompleteFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Example: before the first attach, super.getContext() is null and contextChecked is false, so
    // null is returned. After attach, the wrapper is returned. After detach the result is null
    // again unless contextChecked became true.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      ensureContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // cloneInContext leaves the inflater from super untouched. Only the clone carries the dagger.hilt.android.internal.managers.FragmentComponentManager.c
    // context.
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
    // Read before ensureContext, so the check only sees a wrapper left by an earlier attach.
    ContextWrapper wrapperContext = componentContext;
    // A first attach has no wrapper and passes; a later attach must resolve the old wrapper to the
    // same activity, or checkState throws IllegalStateException with this message.
    dagger.hilt.internal.Preconditions.checkState(wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
