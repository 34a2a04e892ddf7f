/*
 * Gives BrandSearchProductActivity its Hilt setup on top of BaseActivity. A listener added in the
 * constructor calls inject() once a context is available, and inject() casts the generated
 * component to BrandSearchProductActivityInjector before passing this activity to it. The
 * ActivityComponentManager behind generatedComponent() is built lazily, at most once. onCreate
 * reuses it to fetch a SavedStateHandleHolder and fills in the default creation extras when the
 * holder reports itself invalid. onDestroy clears the stored holder after the superclass teardown.
 */
package kr.co.dralero.valrazo.presentation.brand.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class BrandSearchProductActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  public final Object componentManagerLock = new Object();

  /**
   * Volatile so a thread that sees it non-null outside the lock also sees its finished
   * construction.
   */
  public volatile ActivityComponentManager generatedComponentManager;

  /**
   * Flipped to true before the injector runs, so inject() does its work once per instance.
   */
  public boolean injected = false;

  /**
   * Despite its name this holds the SavedStateHandleHolder; componentManager() is the method that
   * returns the manager itself.
   */
  public SavedStateHandleHolder componentManager;

  public BrandSearchProductActivityBase() {
    super();

    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Called from onCreate after super.onCreate; does nothing when the application is not a
   * GeneratedComponentManager.
   */
  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Creates the component manager once, using double-checked locking.
   */
  public final ActivityComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * generatedComponent() must implement BrandSearchProductActivityInjector, else the cast throws
   * ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BrandSearchProductActivityInjector) generatedComponent()).inject(UnsafeCasts.<BrandSearchProductActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not a GeneratedComponentManager.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
