/*
 * Binds a host layout made of an AppBarLayout, a ComposeView and a FragmentContainerView, plus one
 * Boolean visibility variable. isVisible() returns the protected field as stored, which stays null
 * until the abstract setVisible implementation assigns it; no inflate helper is declared.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentHostBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ComposeView composeView;
    public final FragmentContainerView fragmentContainer;
    protected Boolean isVisible;

    public Boolean isVisible() {
        return isVisible;
    }

    public abstract void setVisible(Boolean isVisible);

    public FragmentHostBinding(Object obj, View view, int i, AppBarLayout appBarLayout, ComposeView composeView, FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.composeView = composeView;
        this.fragmentContainer = fragmentContainerView;
    }
}
