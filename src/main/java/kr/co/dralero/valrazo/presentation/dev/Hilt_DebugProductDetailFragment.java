/*
 * Base fragment that wraps its host context and fills the subclass's fields through a lazily built
 * FragmentComponentManager. Either onAttach overload runs initContext() and then inject(), which
 * casts the manager's component to DebugProductDetailFragmentInjector and passes this fragment in.
 * getContext() and onGetLayoutInflater() give out wrapped contexts instead of the raw host
 * context.
 */
package kr.co.dralero.valrazo.presentation.dev;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


/**
 * Base for DebugProductDetailFragment. Members are set once, on first attach, through the object
 * that generatedComponent() returns.
 */
public abstract class Hilt_DebugProductDetailFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once by initContext() and kept afterwards; getContext() returns it while a host
   * context exists.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read together with contextWrapper; when true, getContext() still returns the wrapper after
   * super.getContext() has become null.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so the second onAttach overload and any later attach skip
   * injection.
   */
  public boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the lock is taken only while the field is null, and the inner
      // check stops two racing threads from each creating a manager.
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
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      DebugProductDetailFragmentInjector injector = (DebugProductDetailFragmentInjector) generatedComponent();
      DebugProductDetailFragment fragment = (DebugProductDetailFragment) UnsafeCasts.unsafeCast(this);
      injector.injectDebugProductDetailFragment(fragment);
    }
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext() is null; unless the fix is disabled, null is returned
    // rather than the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    // Clones the inflater into a context wrapped for this fragment, so views inflated through it
    // get that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach must belong to the activity passed now; attaching first to
    // one activity and later to another fails this check and throws.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
