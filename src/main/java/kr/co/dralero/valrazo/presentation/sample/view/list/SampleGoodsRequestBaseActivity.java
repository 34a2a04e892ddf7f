package kr.co.dralero.valrazo.presentation.sample.view.list;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for SampleGoodsRequestActivity that builds the component manager lazily, injects once when
 * a context is available, and owns retainedHolder from onCreate to onDestroy.
 */
public abstract class SampleGoodsRequestBaseActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * The component manager that manages this activity's component.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Holder set up in {@link #onCreate(Bundle)} and released in {@link #onDestroy()}.
   */
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder retainedHolder;

  public SampleGoodsRequestBaseActivity() {
    super();
    // Registered in the constructor so the listener is in place before any lifecycle callback
    // makes the context available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Sets up the retained holder with the creation extras when it still needs them.
   */
  private void injectIfNeeded() {
    // Only for an dagger.hilt.internal.GeneratedComponentManager application; otherwise retainedHolder stays null and onDestroy skips it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      retainedHolder = this.componentManager().getSavedStateHandleHolder();
      // Extras are passed only while retainedHolder.isInvalid() is true.
      if (retainedHolder.isInvalid()) {
        retainedHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns this Activity's component manager, creating it once under {@link #componentLock}.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses can override for custom component manager creation.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Injects the Activity once, when its context becomes available.
   */
  public void injectActivity() {
    if (!injected) {
      injected = true;
      ((SampleGoodsRequestComponent) generatedComponent()).inject(((SampleGoodsRequestActivity) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this))));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    // Runs after super.onDestroy; the null check covers applications where the holder was never
    // set.
    super.onDestroy();
    if (retainedHolder != null) {
      retainedHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
