package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import a9.c_2;
import a9.e_2;

import y8.j_2;

public abstract class ShoppingEventViewBase extends ConstraintLayout implements c_2 {
    public j_2 componentManager;
    public boolean injected;

    /**
     * Injection runs inside this constructor, before ShoppingEventView's own field initializers;
     * an initializer on an injected field would overwrite the injected value.
     */
    public ShoppingEventViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inject();
    }

    /**
     * Created lazily, first from the constructor's inject(); no lock guards this.
     */
    public final j_2 getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public j_2 createComponentManager() {
        return new j_2(this, false);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ShoppingEventInjector) v()).injectView((ShoppingEventView) e_2.a(this));
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
