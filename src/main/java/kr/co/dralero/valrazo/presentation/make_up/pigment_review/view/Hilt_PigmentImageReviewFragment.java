/*
 * Base fragment that connects a PigmentImageReviewFragment to its dependency component through
 * PigmentImageReviewFragmentInjector. Attaching builds a component context wrapper once and
 * injects once. The two onAttach overrides share the injected flag, so whichever runs second does
 * nothing. getContext then serves the wrapper and inflated views use it, while generatedComponent
 * and view model creation both go through the lazily built component manager.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

public abstract class Hilt_PigmentImageReviewFragment extends LoggingFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Once ensureContext sets it, this stays the same object for the life of the fragment.
   */
  public ContextWrapper componentContext;

  /**
   * Component manager for {@link PigmentImageReviewFragment}.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Meaningful only after ensureContext; when true, getContext returns the wrapper even while the
   * fragment is detached.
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
   * returns a component manager to create a component for {@link PigmentImageReviewFragment}
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked: the volatile read skips the lock once the field is set, and the inner check
    // stops two threads from each creating a manager.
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
   * Injection entry point for {@link PigmentImageReviewFragment}
   */
  public void injectFragment() {
    // The cast of dagger.hilt.internal.UnsafeCasts.unsafeCast(this) to PigmentImageReviewFragment fails for any other subclass.
    if (!injected) {
      injected = true;
      ((PigmentImageReviewFragmentInjector) generatedComponent()).inject(
          ((PigmentImageReviewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the flag is false. Example: detached
    // with contextChecked false gives null, detached with it true gives the old wrapper, and
    // attached always gives the wrapper.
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
    // Cloning leaves the superclass inflater alone; views inflated from the clone see the
    // component wrapper as their context.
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
    // Captured before ensureContext can create a wrapper, so only one from an earlier attach is
    // tested.
    ContextWrapper wrapperContext = componentContext;
    // Passes on a first attach; on any later attach the stored wrapper must lead back to this
    // activity, otherwise an IllegalStateException with this message is thrown.
    dagger.hilt.internal.Preconditions.checkState(wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }
}
