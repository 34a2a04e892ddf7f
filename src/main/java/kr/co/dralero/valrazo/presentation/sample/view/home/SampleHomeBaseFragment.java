package kr.co.dralero.valrazo.presentation.sample.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.productdetail.view.ProductActionSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for RelatedGoodsDialogFragment that builds the component manager lazily, wraps the host
 * context once and injects at most once.
 */
public abstract class SampleHomeBaseFragment extends ProductActionSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean contextInjected;

  /**
   * Volatile so the unlocked null check in getComponentManager never sees a partly constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject is called, so a nested injectFragment call during injection returns at once.
   */
  public boolean injected = false;

  private void initContext() {
    // Runs once; later calls keep the first wrapper and its contextInjected value, even after the
    // host context is gone.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns this Fragment's component manager, creating it once under {@link #componentLock}.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses can override for custom component manager creation.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment once. This is in a separate method to be able to be called from {@link
   * #onAttach(Activity)} and {@link #onAttach(Context)}.
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((SampleHomeComponent) generatedComponent()).inject(((RelatedGoodsDialogFragment) (UnsafeCasts.unsafeCast(this))));
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, return null unless contextInjected was set.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater into the component's context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Holds only if no wrapper exists yet or the activity found from the wrapper is this same activity; attaching
    // to a different activity makes it false.
    Preconditions.checkState(
      wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
