/*
 * Base fragment that injects ThirdPartySignUpFragment through Hilt and exposes a context bound to
 * its fragment component. Each attach wraps the host context once into componentContext, records
 * the getContext fix flag and calls inject(), which the injected flag restricts to one injector
 * call. getContext() and onGetLayoutInflater() return wrapped contexts, so that lookups and
 * inflated views resolve through the fragment's component. componentManager() lazily creates one
 * FragmentComponentManager, and its component injects through ThirdPartySignUpFragmentInjector.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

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

import base.LoggingFragment;


public abstract class Hilt_ThirdPartySignUpFragment extends LoggingFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unsynchronized null check in componentManager() sees a completely built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so attaching again through either onAttach overload injects nothing
   * more.
   */
  public boolean injected = false;

  public ContextWrapper componentContext;

  /**
   * Read when the wrapper is built. When it is true, getContext() keeps handing out that wrapper
   * after the fragment's own context has gone.
   */
  public boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Returns null while detached if the fix is active. For example, before any attach the flag is
    // false and no host context exists, so the result is null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // The first caller builds the wrapper and later attaches reuse it, which is why
    // onAttach(Activity) verifies that the activity matches.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment= */ this,
        super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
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
    return new FragmentComponentManager(/* fragment= */ this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ThirdPartySignUpFragmentInjector) generatedComponent()).inject((ThirdPartySignUpFragment) UnsafeCasts.unsafeCast(this));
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
    // The check passes trivially on first attach, when the wrapper is still null, and afterwards
    // only when the wrapper leads back to this same activity.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone of the inflater over a wrapped context, so that inflated views see this
    // fragment's component.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, /* fragment= */ this));
  }

  @Override
  public final Object generatedComponent() {
    // Goes through the one lazily built manager, so every call yields the same component.
    return componentManager().generatedComponent();
  }
}
