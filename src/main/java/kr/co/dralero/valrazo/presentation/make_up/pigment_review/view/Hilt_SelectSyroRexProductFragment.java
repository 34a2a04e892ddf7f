/*
 * Base fragment that injects a SelectSyroRexProductFragment through
 * SelectSyroRexProductFragmentInjector. An attach wraps the host context once, then injects once
 * behind the injected flag, so the second onAttach path adds nothing. getContext and the cloned
 * inflater share that wrapper, and generatedComponent and the view model factory rely on a
 * component manager created lazily under componentLock.
 */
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
 * a SelectSyroRexProductFragment.
 */
public abstract class Hilt_SelectSyroRexProductFragment extends LoggingFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Set once by ensureContext and never reset, so later attaches reuse it.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link SelectSyroRexProductFragment}.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * True when the get-context fix is disabled; getContext then keeps returning the wrapper after
   * detach instead of null.
   */
  public boolean contextChecked;

  /**
   * Flipped before the component call, so only the first of the two onAttach paths injects.
   */
  public boolean injected = false;

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link SelectSyroRexProductFragment}
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked creation: the volatile field skips the lock after the first call, and the
    // inner check stops a second manager from being built.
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
   * Injection entry point for {@link SelectSyroRexProductFragment}
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((SelectSyroRexProductFragmentInjector) generatedComponent()).inject(
          ((SelectSyroRexProductFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and contextChecked is false, so the
    // result is null. While attached it is the wrapper. After detach it is null again unless
    // contextChecked is true.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      ensureContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that component-bound view models can be built, and other
    // view models go to that factory.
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
    // The clone carries the component wrapper as its context, and the superclass inflater stays as
    // it was.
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
    // Taken before ensureContext, so it holds only a wrapper that an earlier attach created.
    ContextWrapper wrapperContext = componentContext;
    // A first attach passes with no wrapper; a later one must lead back to the same activity, or
    // checkState throws an IllegalStateException with this message.
    dagger.hilt.internal.Preconditions.checkState(wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
