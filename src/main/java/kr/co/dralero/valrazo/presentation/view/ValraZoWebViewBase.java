/*
 * Hilt base for the web view wrapper: its constructor injects members at once through a
 * ViewComponentManager created on first use, casting the component to ValraZoWebViewInjector.
 */
package kr.co.dralero.valrazo.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ValraZoWebViewBase extends FrameLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    public ValraZoWebViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because injection happens here, a subclass constructor body already sees its injected
        // fields.
        inject();
    }

    public final ViewComponentManager componentManager() {
        // The manager is created on the first call without locking and reused on every later call.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        // Setting the flag first keeps a repeat call from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((ValraZoWebViewInjector) generatedComponent()).injectWebView((ValraZoWebView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
