/*
 * Base activity that connects an EventSyroRexWriteActivity to its dependency component. The
 * constructor registers a context-available listener whose callback runs inject(). inject()
 * fetches the component from a lazily created ActivityComponentManager and hands this activity to
 * it once. onCreate later gives the manager's SavedStateHandleHolder the default view model
 * creation extras, and onDestroy clears that holder.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class EventSyroRexWriteInjectActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Created at most once under componentLock; volatile, so a reader that sees it non-null also
   * sees the finished manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponent;

  public final Object componentLock = new Object();

  /**
   * Flipped before the component call, so a repeated callback or a re-entrant inject() does
   * nothing.
   */
  public boolean injected = false;

  public dagger.hilt.android.internal.managers.SavedStateHandleHolder activityComponentHolder;

  public EventSyroRexWriteInjectActivity() {
    super();
    // Register the context receiver to ensure that we can inject the activity.
    registerContextListener();
  }

  /**
   * Injection is tied to the context callback rather than to this class's onCreate, so it can run
   * before injectIfNeeded.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Hands the default view model creation extras to the component holder when the application
   * provides components.
   */
  private void injectIfNeeded() {
    if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
      return;
    }
    activityComponentHolder = componentManager().getSavedStateHandleHolder();
    // Extras are supplied only while the holder reports isInvalid; a holder that is already valid
    // keeps its state.
    if (activityComponentHolder.isInvalid()) {
      activityComponentHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The outer check keeps later calls lock-free, and the inner one stops two threads from each
    // building a manager.
    if (activityComponent == null) {
      synchronized (componentLock) {
        if (activityComponent == null) {
          activityComponent = createComponentManager();
        }
      }
    }
    return activityComponent;
  }

  /**
   * Creates the component manager.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Injects the activity once through the generated component.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((EventSyroRexWriteActivityInjector) generatedComponent()).inject(
          ((EventSyroRexWriteActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that component-bound view models can be created, and passes
    // that factory along for the others.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded returned early because the application is not a
    // GeneratedComponentManager.
    if (activityComponentHolder != null) {
      activityComponentHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
