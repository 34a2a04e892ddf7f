/*
 * Supplies Hilt injection for CategoryExploreActivity. A context-available listener added in the
 * constructor triggers inject(), which casts the component from generatedComponent() to
 * CategoryExploreActivityInjector and passes this activity to it. The component comes from one
 * lazily built ActivityComponentManager, which onCreate also uses to obtain a
 * SavedStateHandleHolder and give it default view-model creation extras when it is invalid.
 * onDestroy clears that holder after the superclass has finished. View models come from a Hilt
 * factory that wraps the inherited one.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view;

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

public abstract class CategoryExploreActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  public final Object componentManagerLock = new Object();

  /**
   * Volatile so that the first, unlocked null check in componentManager() never sees a partly
   * constructed manager.
   */
  public volatile ActivityComponentManager generatedComponentManager;

  /**
   * Set to true before the injector is called, so any repeated or re-entrant inject() call skips
   * injection.
   */
  public boolean injected = false;

  /**
   * Holds the SavedStateHandleHolder; it shares its name with componentManager(), which returns
   * the ActivityComponentManager instead.
   */
  public SavedStateHandleHolder componentManager;

  public CategoryExploreActivityBase() {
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
   * Runs in onCreate after super.onCreate; when the application is not a GeneratedComponentManager
   * nothing is assigned.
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

  /**
   * From componentManager() this runs at most once per instance, under componentManagerLock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Casts generatedComponent() to CategoryExploreActivityInjector; any other type throws ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CategoryExploreActivityInjector) generatedComponent()).inject(UnsafeCasts.<CategoryExploreActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the inherited factory to Hilt's DefaultViewModelFactories, which builds the factory
    // returned here.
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
    // Null when the application is not a GeneratedComponentManager.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
