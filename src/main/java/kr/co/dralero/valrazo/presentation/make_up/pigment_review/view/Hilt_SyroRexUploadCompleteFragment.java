/*
 * Base fragment that injects a SyroRexUploadCompleteFragment through
 * SyroRexUploadCompleteFragmentInjector. Each onAttach override builds the context wrapper on
 * first use and then injects, and the injected flag stops the second override from injecting
 * again. The wrapper is what getContext returns and what the cloned inflater uses, and a lazily
 * created component manager backs generatedComponent and view model creation.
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
 * a SyroRexUploadCompleteFragment.
 */
public abstract class Hilt_SyroRexUploadCompleteFragment extends LoggingFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Once set, it is kept for the fragment's lifetime, so a re-attach reuses the first wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link SyroRexUploadCompleteFragment}.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set alongside componentContext; when true, getContext keeps handing out the wrapper even after
   * the base context becomes null.
   */
  public boolean contextChecked;

  /**
   * Set before calling the component, so a second onAttach path or later attach does not inject
   * again.
   */
  public boolean injected = false;

  private void ensureContext() {
    // Only the first call builds anything, and it builds from the host context that
    // super.getContext() returns at that moment.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * returns a component manager to create a component for {@link SyroRexUploadCompleteFragment}
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The outer check avoids locking once the manager exists; the inner check stops two threads
    // from each creating one.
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
   * Injection entry point for {@link SyroRexUploadCompleteFragment}
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((SyroRexUploadCompleteFragmentInjector) generatedComponent()).inject(
          ((SyroRexUploadCompleteFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Example: with no base context and contextChecked false, the result is null. With a base
    // context present, or with contextChecked true, the wrapper is returned, and it is created
    // first if it does not exist yet.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      ensureContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is wrapped, so component-bound view models come from the component
    // and others come from that factory.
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
    // Only the clone carries the component wrapper; views inflated with it see that wrapper as
    // their context.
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
    // Read before ensureContext, so only a wrapper from an earlier attach is checked.
    ContextWrapper wrapperContext = componentContext;
    // Fails with an IllegalStateException when a wrapper from an earlier attach resolves to a
    // different activity than this one.
    dagger.hilt.internal.Preconditions.checkState(wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
