package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k1_2;
import base.LoggingFragment;

public abstract class Hilt_FirstPurchaseDealGoodsDetailEntranceFragment extends LoggingFragment implements a9.c_2
{
  public ContextWrapper componentContext;
  public volatile y8.g_2 componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  public boolean disableGetContextFix;

  private void initializeComponentContext()
  {
    // Set only once, so later attaches keep the first wrapper and flag value.
    if (componentContext == null)
    {
      componentContext = y8.g_2.b(super.getContext(), this);
      disableGetContextFix = u8.a_2.a(super.getContext());
    }
  }

  public final y8.g_2 getComponentManager()
  {
    if (componentManager == null)
    {
      // Double-checked locking: the volatile field lets callers skip the lock once the manager
      // exists.
      synchronized (componentManagerLock)
      {
        if (componentManager == null)
        {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public y8.g_2 createComponentManager()
  {
    return new y8.g_2(this);
  }

  public void inject()
  {
    if (!injected)
    {
      // Set before injecting, so repeated attach callbacks inject at most once.
      injected = true;
      ((FirstPurchaseDealGoodsDetailEntranceFragmentInjector) generatedComponent())
          .inject(a9.e_2.a(this));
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
  public k1_2.c_2 getDefaultViewModelProviderFactory()
  {
    return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    // Views inflated through this inflater see the context from y8.g_2.c, not the host's own.
    return inflater.cloneInContext(y8.g_2.c(inflater, this));
  }

  @Override
  public final Object generatedComponent()
  {
    return getComponentManager().v();
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes on first attach, when no wrapper exists yet, or on reattach to the same activity. Any
    // other activity fails it.
    a9.d_2.d(componentContext == null
            || y8.g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
