package kr.co.dralero.valrazo.presentation.gallery.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k1_2;
import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class HiltGalleryFolderListActivity extends BaseActivity implements a9.c_2
{
  public volatile y8.a_2 componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is set up only after super.onCreate returns, and only for an a9.b_2 application.
    initSavedStateHandleHolder();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Null unless initSavedStateHandleHolder found an a9.b_2 application, so the check prevents a
    // crash here.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  public y8.h_2 savedStateHandleHolder;

  private void registerContextListener() {
    // Added in the constructor, so injection is hooked up before any context can be delivered.
    addOnContextAvailableListener(
        new d.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  public HiltGalleryFolderListActivity() {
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
      // Second null check inside the lock stops two threads from each creating a manager.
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
      // Marked before injecting, so only the first context callback injects.
      injected = true;
      ((GalleryFolderListActivityInjector) generatedComponent())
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
