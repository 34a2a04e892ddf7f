/*
 * Base activity, built on BaseActivity, that fills a DICContentSkinTypeActivity's fields through a
 * lazily created ActivityComponentManager. The constructor registers a listener that calls
 * inject() once a context is available. onCreate takes the SavedStateHandleHolder from the same
 * manager, and onDestroy clears it when present. The inherited ViewModel factory is wrapped with
 * Hilt's activity factory.
 */
package kr.co.dralero.valrazo.presentation.dictionary;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class Hilt_DICContentSkinTypeActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Stays null until onCreate runs injectIfNeeded(); onDestroy reads it again.
   */
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHolder;

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped to true before the injector runs, so later context callbacks do nothing.
   */
  public boolean injected = false;

  public Hilt_DICContentSkinTypeActivity() {
    // The listener fires during super.onCreate(), so injection completes before injectIfNeeded()
    // is reached.
    setupContextListener();
  }

  // Injects as soon as a context is attached to the activity.
  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Sets viewModelHolder only when the application is an dagger.hilt.internal.GeneratedComponentManager; otherwise it stays null.
   */
  private void injectIfNeeded() {
    if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
      viewModelHolder = componentManager().getSavedStateHandleHolder();
      // Only a holder reported invalid receives the default creation extras.
      if (viewModelHolder.isInvalid()) {
        viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is entered only while the field is null, and the inner
    // check keeps two threads from each creating a manager.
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
   * Creates a new component manager for this Activity.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The component is cast to DICContentIngredientInjector, whose
      // injectDICContentSkinTypeActivity fills this activity's fields.
      DICContentIngredientInjector injector = (DICContentIngredientInjector) generatedComponent();
      DICContentSkinTypeActivity dicContentSkinTypeActivity = (DICContentSkinTypeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectDICContentSkinTypeActivity(dicContentSkinTypeActivity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Null when the application was not a GeneratedComponentManager, leaving nothing to clear.
    if (viewModelHolder != null ) {
      viewModelHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
