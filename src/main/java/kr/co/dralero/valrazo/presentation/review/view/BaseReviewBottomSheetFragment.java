/*
 * Abstract bottom-sheet dialog fragment base that wires Hilt injection into
 * FilterImagesBottomDialog. Either onAttach overload builds a context wrapper once from the
 * fragment's own context and then calls injectOnce, which casts the lazily created fragment
 * component to ReviewFragmentInjector. getContext and onGetLayoutInflater hand out wrapped
 * contexts instead of raw ones. View models come from Hilt's fragment factory layered on the
 * superclass's factory.
 */
package kr.co.dralero.valrazo.presentation.review.view;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract public class BaseReviewBottomSheetFragment extends BottomSheetDialogFragment implements
    GeneratedComponentManagerHolder {
  /**
   * The ContextWrapper created from the fragment's context.
   */
  public ContextWrapper componentContext;

  /**
   * Copied from FragmentGetContextFix.isFragmentGetContextFixDisabled on first init; when true,
   * getContext keeps returning the cached wrapper even after super.getContext() becomes null.
   */
  public boolean contextInjected;

  /**
   * Cached component manager.
   */
  public volatile FragmentComponentManager componentManager2;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call injectOnce and the framework may run both in one attach; this
   * flag keeps injection to a single call.
   */
  public boolean injected = false;

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag. Later attaches reuse both, which
    // is why onAttach(Activity) checks the cached wrapper's activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before any attach, contextInjected is still false and super.getContext() is null,
    // so null is returned. After a detach with contextInjected true, the stale wrapper comes back
    // instead.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on the first attach, or when FragmentComponentManager.d of the cached wrapper is this same
    // activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectOnce();

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapper built from the inflater and this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the generated component used to inject this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager returned by {@code componentManager()}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager2 == null) {
      synchronized (componentManagerLock) {
        if (componentManager2 == null) {
          componentManager2 = createComponentManager();
        }
      }
    }
    return componentManager2;
  }

  public void injectOnce() {
    if (injected) {
      return;
    }
    // The unchecked cast of this to FilterImagesBottomDialog throws ClassCastException at the
    // inject call for any other runtime class.
    injected = true;
    ((ReviewFragmentInjector) generatedComponent()).inject(UnsafeCasts.<FilterImagesBottomDialog>unsafeCast(this));
  }
}
