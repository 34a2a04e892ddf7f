package kr.co.dralero.valrazo.presentation.search;

import a9.d_2;
import a9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

import y8.g_2;

/**
 * Base for SearchProductRecommendFragment. It wraps the fragment's context and injects the
 * fragment's fields when the fragment is attached.
 */
public abstract class Hilt_SearchProductRecommendFragment extends LoggingFragment implements a9.c_2 {

  public ContextWrapper componentContext;
  public boolean disableGetContextFix;

  public volatile g_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Runs at most once. After the first call, the wrapped context and the flag stay fixed for the
   * fragment's lifetime.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = u8.a_2.a(super.getContext());
    }
  }

  /**
   * The volatile field is checked once without the lock and once inside it, so concurrent first
   * callers share one instance.
   */
  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public g_2 createComponentManager() {
    return new g_2(this);
  }

  // Injects the fragment's dependencies only once.
  public void inject() {
    if (!injected) {
      // The flag is set before the call, so a failed injection is not retried on a later attach.
      injected = true;
      ((SearchProductRecommendFragmentComponent) v()).inject((SearchProductRecommendFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached, this returns null unless the flag read during the first init says otherwise.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.b(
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
    // The inflater is cloned so that views inflated by this fragment receive the wrapped context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a second attach, the activity must match the one wrapped before; a mismatch fails this
    // check.
    ContextWrapper wrappedActivity = componentContext;
    d_2.d(
        wrappedActivity == null || g_2.d(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
