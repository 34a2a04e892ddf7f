/*
 * Hilt base for the toolbar view: the constructor injects members right away, creating a
 * ViewComponentManager on first use and casting its component to the toolbar injector.
 */
package kr.co.dralero.valrazo.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CustomToolbarViewBase extends FrameLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    public CustomToolbarViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection runs inside this constructor, so injected fields are already set when a
        // subclass constructor body starts.
        inject();
    }

    public final ViewComponentManager componentManager() {
        // Lazy creation without a lock, unlike the activity and fragment bases; the manager is
        // made on the first call and kept.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        // The flag keeps injection to one run even if inject is called again after construction.
        if (!this.injected) {
            this.injected = true;
            ((CustomToolbarWrapperInjector) generatedComponent()).injectToolbar((CustomToolbarWrapper) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
