/*
 * Gives the goods-guide fragment its Hilt wiring. On attach it builds one context wrapper from the
 * base context, then injects itself through FirstPurchaseDealGoodsGuideFragmentInjector, using the
 * component from a FragmentComponentManager that is created lazily under a lock. The wrapped
 * context is what getContext returns and what the cloned layout inflater uses, and ViewModel
 * creation goes through DefaultViewModelFactories. Both onAttach overloads run the same steps, and
 * the injected flag makes the second run a no-op.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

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

public abstract class Hilt_FirstPurchaseDealGoodsGuideFragment extends LoggingFragment implements GeneratedComponentManagerHolder
{
  /**
   * Built only once, from whatever base context is present at the first initialization; nothing in
   * this class clears it.
   */
  public ContextWrapper componentContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  public boolean disableGetContextFix;

  private void initializeComponentContext()
  {
    if (componentContext == null)
    {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager()
  {
    if (componentManager == null)
    {
      synchronized (componentManagerLock)
      {
        // This is double-checked locking: only the first caller past the lock creates the manager,
        // and the volatile field publishes it to the other threads.
        if (componentManager == null)
        {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager()
  {
    return new FragmentComponentManager(this);
  }

  public void inject()
  {
    if (!injected)
    {
      // Marked before calling the component, so a second attach or a re-entrant call does not
      // inject again; a throw here leaves the flag true.
      injected = true;
      ((FirstPurchaseDealGoodsGuideFragmentInjector) generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  // Returns null before attach unless the context fix is disabled.
  @Override
  public Context getContext()
  {
    if (super.getContext() == null && !disableGetContextFix)
    {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Runs after super.onAttach, so super.getContext() is non-null when the wrapper is built and
    // the fix flag is read.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone wraps the inflater's context via FragmentComponentManager.c, so inflated views resolve against that.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // The first attach passes because no wrapper exists yet; a later attach whose activity differs
    // from the one behind the cached wrapper fails the check.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
