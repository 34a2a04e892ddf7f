package kr.co.dralero.valrazo.presentation.gallery.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k1_2;
import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class HiltPhotoEditActivity extends BaseActivity implements a9.c_2
{
  public volatile y8.a_2 componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, and it does nothing unless the application is an a9.b_2.
    initSavedStateHandleHolder();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Skipped when no holder was created because the application was not an a9.b_2.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public y8.h_2 savedStateHandleHolder;

  private void registerContextListener() {
    // Registering from the constructor makes sure the listener exists before a context is
    // delivered.
    addOnContextAvailableListener(
        new d.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  public HiltPhotoEditActivity() {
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
      // Volatile field plus recheck under the lock gives exactly one manager, and lock-free reads
      // after that.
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
      // Set before the injector call, so repeated callbacks skip injection.
      injected = true;
      ((PhotoEditActivityInjector) generatedComponent())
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
