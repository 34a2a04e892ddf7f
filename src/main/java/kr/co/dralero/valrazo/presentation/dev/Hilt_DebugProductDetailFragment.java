package kr.co.dralero.valrazo.presentation.dev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import y8.g_2;

/**
 * Base for DebugProductDetailFragment. Members are set once, on first attach, through the object
 * that v() returns.
 */
public abstract class Hilt_DebugProductDetailFragment extends Fragment implements a9.c_2 {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile g_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Runs at most once per instance, so later calls keep the first wrapper and the first
   * disableGetContextFix reading.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = u8.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking on a volatile field, so createComponentManager runs once and other
   * threads never see a half-built manager.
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

  /**
   * Creates a new component manager for this Fragment.
   */
  public g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * The injected flag turns repeat calls from either onAttach overload into no-ops.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      DebugProductDetailFragmentInjector injector = (DebugProductDetailFragmentInjector) v();
      DebugProductDetailFragment fragment = (DebugProductDetailFragment) a9.e_2.a(this);
      injector.injectDebugProductDetailFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null; unless disableGetContextFix is set, null is
    // returned instead of a wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, /*fragment=*/ this));
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when an earlier attach wrapped a different activity.
    a9.d_2.d(
        contextWrapper == null
            || g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
