/*
 * Gives the goods-detail entrance fragment its Hilt wiring. Each onAttach calls super, wraps the
 * now-available base context once, and then injects through
 * FirstPurchaseDealGoodsDetailEntranceFragmentInjector, taken from a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out the wrapped context, and
 * the default ViewModel factory is routed through DefaultViewModelFactories. The injected flag and
 * the activity check in onAttach(Activity) stop repeated attaches from injecting twice or from
 * pairing the cached wrapper with another activity.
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

public abstract class Hilt_FirstPurchaseDealGoodsDetailEntranceFragment extends LoggingFragment implements GeneratedComponentManagerHolder
{
  /**
   * Null until the first initializeComponentContext runs; after that it is kept and never reset
   * here, so later calls reuse the same wrapper.
   */
  public ContextWrapper componentContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  /**
   * Stays false until the wrapper is built, so before then getContext returns null whenever the
   * base context is null.
   */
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
        // The second check under the lock stops two racing threads from each creating a manager,
        // and the volatile read outside lets later calls skip locking.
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
      // The flag is set before the component is called, so a second onAttach skips injection; if
      // the component call throws, the flag stays true and no retry happens.
      injected = true;
      ((FirstPurchaseDealGoodsDetailEntranceFragmentInjector) generatedComponent())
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
    // Example: once detached with the fix disabled, super.getContext() is null, yet this call
    // leaves the cached wrapper alone and it is returned.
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
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through this inflater see the context from FragmentComponentManager.c, not the host's own.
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
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
