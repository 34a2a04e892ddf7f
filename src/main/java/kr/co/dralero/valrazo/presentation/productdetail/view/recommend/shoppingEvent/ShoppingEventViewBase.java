/*
 * Adds Hilt injection to a ConstraintLayout. The constructor calls inject(), which builds a
 * ViewComponentManager on first use with no lock, casts its component to ShoppingEventInjector and
 * fills a ShoppingEventView's fields once.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ShoppingEventViewBase extends ConstraintLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    public ShoppingEventViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Injection runs inside this superclass constructor, before ShoppingEventView's own field
        // initializers and constructor body, so an initializer on an injected field would replace
        // the injected value.
        inject();
    }

    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ShoppingEventInjector) generatedComponent()).injectView((ShoppingEventView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
