package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k1_2;
import base.LoggingFragment;

public abstract class Hilt_FirstPurchaseDealOtherGoodsListFragment extends LoggingFragment implements a9.c_2
{
  public ContextWrapper componentContext;
  public volatile y8.g_2 componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  public boolean disableGetContextFix;

  private void initializeComponentContext()
  {
    // Guarded by null, so the wrapper and flag are computed on the first attach only.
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
      // Lock taken only while the volatile field is null, and rechecked inside so just one manager
      // is ever created.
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
      // Marked before calling the injector, so a later attach never injects twice.
      injected = true;
      ((FirstPurchaseDealOtherGoodsListFragmentInjector) generatedComponent())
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
    // The inflater is cloned onto the context from y8.g_2.c, so views inflated here use it.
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
    // True on first attach with no wrapper yet, or on reattach to the same activity. Another
    // activity fails it.
    a9.d_2.d(componentContext == null
            || y8.g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
