/*
 * Hilt base for HomeRecentlyProductIngredientSimilarFragment, extending the plain androidx
 * Fragment. Attaching wraps the host context once and injects members once through the component
 * of a lazily created manager. getContext() returns the cached wrapper, inflaters are cloned onto
 * a wrapper bound to this fragment, and view models come from Hilt's fragment factory.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

/**
 * generatedComponent() delegates to the component manager, and attach-time injection casts its result to
 * HomeRecentlyProductIngredientSimilarFragmentInjector.
 */
public abstract class Hilt_HomeRecentlyProductIngredientSimilarFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile since componentManager() reads it outside componentLock; the inner null check ensures
   * that only one racing caller creates the manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before the injector call, so attaching again through either overload does not inject a
   * second time.
   */
  public boolean injected = false;

  /**
   * Created on the first attach and kept for all later attaches, because nothing here clears it.
   */
  public ContextWrapper componentContext;

  /**
   * Read from the host context's fix flag. While false, getContext() returns null as soon as
   * super.getContext() is null.
   */
  public boolean disableGetContextFix;

  public Hilt_HomeRecentlyProductIngredientSimilarFragment() {
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazily creates the component manager under a lock.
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's members only once.
  public void inject() {
    if (!injected) {
      injected = true;
      ((HomeRecentlyProductIngredientSimilarFragmentInjector) generatedComponent()).injectHomeRecentlyProductIngredientSimilarFragment(
          (HomeRecentlyProductIngredientSimilarFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A repeated attach must use the activity behind the cached wrapper; any other activity makes
    // checkState fail with the message below.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that wraps the inflater's context along with this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the fix enabled, null is returned;
    // with it disabled, the wrapper cached on the first attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
