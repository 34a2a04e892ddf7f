package kr.co.dralero.valrazo.presentation.review.view;

import a9.c_2;
import a9.d_2;
import a9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import u8.a_2;

import y8.g_2;

abstract public class BaseReviewBottomSheetFragment extends BottomSheetDialogFragment implements
    c_2 {
  /**
   * The ContextWrapper created from the fragment's context.
   */
  public ContextWrapper componentContext;

  public boolean contextInjected;

  /**
   * Cached component manager.
   */
  public volatile g_2 componentManager2;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  private void initializeComponentContext() {
    // The body runs once per instance; a later attach keeps the first wrapper and contextInjected
    // value.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      contextInjected = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only while super has no context and contextInjected is false; once it is true, the
    // cached wrapper is returned even after detach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on the first attach, or when g_2.d of the cached wrapper is this same
    // activity.
    d_2.d(
        componentContext == null || g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectOnce();

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fragment.onAttach(Context) also calls onAttach(Activity) when hosted by an activity, so
    // injectOnce's flag stops a second injection.
    initializeComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  /**
   * Returns the generated component used to inject this fragment.
   */
  @Override
  public final Object v() {
    return componentManager().v();
  }

  /**
   * Creates the component manager returned by {@code componentManager()}.
   */
  public g_2 createComponentManager() {
    return new g_2(this);
  }

  public final g_2 componentManager() {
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
    injected = true;
    ((ReviewFragmentInjector) v()).inject(e_2.<FilterImagesBottomDialog>a(this));
  }
}
