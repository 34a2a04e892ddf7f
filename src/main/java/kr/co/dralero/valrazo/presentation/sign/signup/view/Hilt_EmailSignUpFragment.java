package kr.co.dralero.valrazo.presentation.sign.signup.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

import y8.g_2;

/**
 * Base for EmailSignUpFragment. It wraps the fragment's context and injects members once, on the
 * first attach.
 */
public abstract class Hilt_EmailSignUpFragment extends LoggingFragment implements a9.c_2 {
  public volatile g_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Once the host context is gone, this returns null unless the flag read during first
    // initialization says to keep returning the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // The wrapper is built only once. A later attach keeps the first wrapper, and
    // onAttach(Activity) checks that wrapper against the new activity.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), /* fragment= */ this);
      disableGetContextFix = u8.a_2.a(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.b(
        /* fragment= */ this,
        super.getDefaultViewModelProviderFactory());
  }

  public final g_2 componentManager() {
    // Double-checked locking. The field is volatile, so a thread that reads it as non-null sees a
    // fully built manager.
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
    return new g_2(/* fragment= */ this);
  }

  public void inject() {
    // The flag is set before injecting, so both onAttach overloads can call this and members are
    // still injected only once.
    if (!injected) {
      injected = true;
      ((EmailSignUpFragmentInjector) v()).inject((EmailSignUpFragment) a9.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check whether the activity composes with this instance, throw
    // meaningful exception instead of CCE and NPE inside application code.
    ContextWrapper wrapper = componentContext;
    a9.d_2.d(wrapper == null
        || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the context returned for this fragment, not the plain host
    // inflater's context.
    return superLayoutInflater.cloneInContext(g_2.c(superLayoutInflater, /* fragment= */ this));
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
