package kr.co.dralero.valrazo.presentation.sample.view.review;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for SampleGoodsReviewWriteActivity that builds the component manager lazily, injects once
 * when a context is available, and owns retainedHolder from onCreate to onDestroy.
 */
public abstract class SampleGoodsReviewBaseActivity extends BaseActivity
    implements a9.c_2 {
  /**
   * The component manager that manages this activity's component.
   */
  public volatile y8.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Holder set up in {@link #onCreate(Bundle)} and released in {@link #onDestroy()}.
   */
  public y8.h_2 retainedHolder;

  public SampleGoodsReviewBaseActivity() {
    super();
    // Registered in the constructor so the listener is in place before any lifecycle callback
    // makes the context available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Sets up the retained holder with the creation extras when it still needs them.
   */
  private void injectIfNeeded() {
    // Only for an a9.b_2 application; otherwise retainedHolder stays null and onDestroy skips it.
    if (getApplication() instanceof a9.b_2) {
      retainedHolder = this.getComponentManager().b();
      // Extras are passed only while retainedHolder.b() is true.
      if (retainedHolder.b()) {
        retainedHolder.c(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns this Activity's component manager, creating it once under {@link #componentLock}.
   */
  public final y8.a_2 getComponentManager() {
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
  public y8.a_2 createComponentManager() {
    return new y8.a_2(this);
  }

  /**
   * Injects the Activity once, when its context becomes available.
   */
  public void injectActivity() {
    if (!injected) {
      injected = true;
      ((SampleGoodsReviewComponent) v()).inject(((SampleGoodsReviewWriteActivity) (a9.e_2.a(this))));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.a(this,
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
      retainedHolder.a();
    }
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
