/*
 * Hilt base for SearchProductRecommendFragment. On attach it wraps the host context in a Hilt
 * context wrapper, then injects the fragment's members once through a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out the wrapped context, and
 * default ViewModel creation goes through Hilt's fragment factory. Both onAttach overloads run the
 * same init-then-inject steps, and the null check and the injected flag make repeated calls do
 * nothing.
 */
package kr.co.dralero.valrazo.presentation.search;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_SearchProductRecommendFragment extends LoggingFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Built once from the first host context and then reused. onAttach(Activity) compares the
   * activity behind this wrapper with a newly attached host.
   */
  public ContextWrapper componentContext;
  /**
   * Read together with the wrapper. When true, getContext returns the wrapper even while
   * super.getContext() is null.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked under componentManagerLock, and the volatile field makes the built manager
    // visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  // Injects the fragment's dependencies only once.
  public void inject() {
    if (!injected) {
      injected = true;
      ((SearchProductRecommendFragmentComponent) generatedComponent()).inject((SearchProductRecommendFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null, and null is returned instead of the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a Hilt wrapper bound to this fragment, so views inflated here see
    // the wrapped context rather than the plain host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Throws IllegalStateException when the kept wrapper belongs to a different activity, as
    // happens when a retained fragment is reattached to a new host.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
