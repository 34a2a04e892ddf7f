package kr.co.dralero.valrazo.presentation.gallery.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k1_2;
import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class HiltGalleryActivity extends BaseActivity implements a9.c_2
{
  public volatile y8.a_2 componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, and only when the application is an a9.b_2.
    initSavedStateHandleHolder();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not an a9.b_2, because it is never created
    // then.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public y8.h_2 savedStateHandleHolder;

  private void registerContextListener() {
    // Registered from the constructor, so the listener is in place before any context becomes
    // available.
    addOnContextAvailableListener(
        new d.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  public HiltGalleryActivity() {
    registerContextListener();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof a9.b_2) {
      savedStateHandleHolder = getComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final y8.a_2 getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking on a volatile field: one manager is created, and later reads skip
      // the lock.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public y8.a_2 createComponentManager() {
    return new y8.a_2(this);
  }

  public void inject() {
    if (!injected) {
      // Set first, so repeated context callbacks never inject twice.
      injected = true;
      ((GalleryActivityInjector) generatedComponent())
          .inject(a9.e_2.a(this));
    }
  }

  @Override
  public k1_2.c_2 getDefaultViewModelProviderFactory() {
    return x8.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().v();
  }
}
